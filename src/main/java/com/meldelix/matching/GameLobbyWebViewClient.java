/*
 * Reports the end of a lobby page load to the GameLobbyWebView's load callback. A received error
 * and a finished page both count as finished, so a listener waiting on LoadCallback is released
 * either way. When no callback is set, both events only run the default WebViewClient behaviour.
 */
package com.meldelix.matching;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meldelix.wfframework.ui.general.GameLobbyWebView;

public class GameLobbyWebViewClient extends WebViewClient {
    final GameLobbyWebView lobbyView;

    public GameLobbyWebViewClient(GameLobbyWebView view) {
        super();
        this.lobbyView = view;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (GameLobbyWebView.getLoadCallback(lobbyView) != null) {
            GameLobbyWebView.getLoadCallback(lobbyView).onLoadFinished();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (GameLobbyWebView.getLoadCallback(lobbyView) != null) {
            GameLobbyWebView.getLoadCallback(lobbyView).onLoadFinished();
        }
    }
}
