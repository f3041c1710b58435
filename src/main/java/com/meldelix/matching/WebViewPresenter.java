package com.meldelix.matching;

import android.view.ViewGroup;

import com.meldelix.wfframework.ui.general.GameLobbyWebView;

/**
 * Holds the web view that shows the game list's promo page until the page is hidden.
 */
public class WebViewPresenter {

    private final GameLobbyWebView webView;

    public WebViewPresenter(GameLobbyWebView webView) {
        this.webView = webView;
    }

    /**
     * Takes the web view out of its cell and frees it; once released, it stays so.
     */
    public void release() {
        if (webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }
    }
}
