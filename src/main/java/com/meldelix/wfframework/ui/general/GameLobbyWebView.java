package com.meldelix.wfframework.ui.general;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.meldelix.matching.GameLobbyWebViewClient;
import com.meldelix.matching.LoadCallback;

/**
 * A web view for the game lobby's page that tells its LoadCallback when a load has finished
 * (or failed).
 */
public class GameLobbyWebView extends WebView {

    private LoadCallback loadCallback;

    public GameLobbyWebView(Context context) {
        super(context);
        setWebViewClient(new GameLobbyWebViewClient(this));
    }

    public GameLobbyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new GameLobbyWebViewClient(this));
    }

    public void setLoadCallback(LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    public static LoadCallback getLoadCallback(GameLobbyWebView view) {
        return view.loadCallback;
    }

    /**
     * Zooms the page so that its content width fills the view's width.
     */
    public void setScaleBasedOnWebViewWidth(int webViewWidth, int contentWidth) {
        setInitialScale(100 * webViewWidth / contentWidth);
    }
}
