package com.meldelix.wfframework.ui.general;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.meldelix.matching.TouchBlocker;
import com.meldelix.matching.WebViewHideScheduler;
import com.meldelix.matching.WebViewPresenter;
import com.meldelix.matching.WebViewScaleListener;
import com.meldelix.wfframework.datamodel.WFWebViewConfig;

/**
 * The frame of the game list's promo page cell: it shows the page of a WFWebViewConfig in a web
 * view that takes no touches, fits the page to its width and hides it the config's delay after
 * it has loaded.
 */
public class WebviewWrapperRelativeLayout extends RelativeLayout {

    /** The width, in CSS pixels, that the promo pages are made for. */
    private final int contentWidth = 320;

    private WFWebViewConfig config;
    private GameLobbyWebView webView;
    private WebViewPresenter presenter;

    public WebviewWrapperRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnGlobalLayoutListener(new WebViewScaleListener(this));
    }

    /**
     * A page with a title gets a section header above its cell.
     */
    public static boolean shouldShowHeader(WFWebViewConfig config) {
        return config.mTitle != null && config.mTitle.length() > 0;
    }

    public static WFWebViewConfig getConfig(WebviewWrapperRelativeLayout layout) {
        return layout.config;
    }

    public static GameLobbyWebView getWebView(WebviewWrapperRelativeLayout layout) {
        return layout.webView;
    }

    public static WebViewPresenter getPresenter(WebviewWrapperRelativeLayout layout) {
        return layout.presenter;
    }

    public static int getContentWidth(WebviewWrapperRelativeLayout layout) {
        return layout.contentWidth;
    }

    /**
     * Shows the config's page in a new web view, unless the cell shows it already; a page still
     * shown is released first.
     */
    public void setConfig(WFWebViewConfig config) {
        if (config == this.config) {
            return;
        }
        if (presenter != null) {
            presenter.release();
        }
        this.config = config;
        webView = new GameLobbyWebView(getContext());
        webView.setLoadCallback(new WebViewHideScheduler(this));
        webView.setOnTouchListener(new TouchBlocker(this));
        presenter = new WebViewPresenter(webView);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        webView.loadDataWithBaseURL(null, config.mWebviewData, "text/html", "utf-8", null);
    }
}
