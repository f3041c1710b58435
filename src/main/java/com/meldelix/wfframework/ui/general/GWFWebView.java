package com.meldelix.wfframework.ui.general;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.meldelix.matching.GameWebViewClient;
import com.meldelix.matching.WebViewCallback;
import com.meldelix.matching.WebViewTouchListener;

/**
 * The app's web view: it shows a progress view while a page loads, tells its callback when a page
 * has loaded or asks to close ("app:close"), and opens the keyboard on a touched text field.
 */
public class GWFWebView extends WebView {
    private static final String TAG = GWFWebView.class.getSimpleName();

    private final View progressView;
    private final WebViewCallback callback;

    public GWFWebView(Context context, View progressView, WebViewCallback callback) {
        super(context);
        this.progressView = progressView;
        this.callback = callback;
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new GameWebViewClient(this));
        setOnTouchListener(new WebViewTouchListener(this, context));
    }

    public static String getLogTag() {
        return TAG;
    }

    public static WebViewCallback getCallback(GWFWebView webView) {
        return webView.callback;
    }

    public static View getProgressView(GWFWebView webView) {
        return webView.progressView;
    }

    public static boolean shouldHideBackButton(GWFWebView webView) {
        return false;
    }

    /**
     * Sends a form again when the page asks for it (a reload of the posted page).
     */
    public void resubmitForm() {
        reload();
    }
}
