package com.meldelix.matching;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meldelix.wfframework.ui.common.CoppaTermsOfServiceFragment;

/**
 * Shows the COPPA section once the page has loaded and marks it loaded; a failed load shows the
 * error dialog instead.
 */
public class CoppaWebViewClient extends WebViewClient {
    final CoppaTermsOfServiceFragment fragment;
    private boolean failed;

    public CoppaWebViewClient(CoppaTermsOfServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (!failed) {
            fragment.contentLoaded = true;
            CoppaTermsOfServiceFragment.showContent(fragment);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        failed = true;
        fragment.showLoadError();
    }
}
