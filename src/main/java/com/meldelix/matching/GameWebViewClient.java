/*
 * Ties a GWFWebView's page lifecycle to its progress view and its WebViewCallback. A page start
 * shows the progress view, and a finish or an error hides it. A finish also reports the current
 * time to the callback, optionally clears the back button by injected script, and requests focus.
 * The app:close URL is intercepted and turned into an onClose call instead of a navigation, and
 * form resubmission is handed to the GWFWebView.
 */
package com.meldelix.matching;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meldelix.core.util.Log;
import com.meldelix.wfframework.ui.general.GWFWebView;

public class GameWebViewClient extends WebViewClient {
    final GWFWebView webView;

    public GameWebViewClient(GWFWebView webView) {
        super();
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i(GWFWebView.getLogTag(), "Loading url: " + url);
        // Returning true keeps the WebView from loading app:close itself, even when no callback is
        // set. Every other URL returns false and loads normally.
        if (url.equals("app:close")) {
            if (GWFWebView.getCallback(webView) != null) {
                GWFWebView.getCallback(webView).onClose(webView);
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        GWFWebView.getProgressView(webView).setVisibility(View.GONE);
        if (GWFWebView.getCallback(webView) != null) {
            // The callback receives the wall-clock time at which the page finished, not a
            // duration.
            GWFWebView.getCallback(webView).onPageFinished(System.currentTimeMillis());
        }

        // The script clears the back button container's text and resets the margin of the first
        // image in header2.
        if (GWFWebView.shouldHideBackButton(webView)) {
            // remove the back button
            view.loadUrl("javascript:var element = document.getElementById('backButtonContainer').textContent='';document.getElementById('header2').getElementsByTagName('img')[0].style.margin='';");
        }

        view.requestFocusFromTouch();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        GWFWebView.getProgressView(webView).setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        GWFWebView.getProgressView(webView).setVisibility(View.GONE);
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        // The Message arguments are not used; GWFWebView decides how to resubmit.
        webView.resubmitForm();
    }
}
