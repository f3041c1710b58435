package com.meldelix.matching;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meldelix.wfframework.ui.common.TermsOfServiceFragment;

/**
 * Shows the terms and the accept button once the page has loaded; a failed load shows the error
 * dialog instead.
 */
public class TermsOfServiceWebViewClient extends WebViewClient {
    final TermsOfServiceFragment fragment;
    private boolean failed;

    public TermsOfServiceWebViewClient(TermsOfServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (!failed) {
            TermsOfServiceFragment.showContent(fragment);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        failed = true;
        fragment.showLoadError();
    }
}
