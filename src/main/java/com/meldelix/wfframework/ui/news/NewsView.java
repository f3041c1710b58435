package com.meldelix.wfframework.ui.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.meldelix.matching.AppServices;
import com.meldelix.matching.AppSettings;
import com.meldelix.matching.NewsHideAnimationListener;
import com.meldelix.matching.NewsListener;
import com.meldelix.matching.NewsLoadState;
import com.meldelix.matching.NewsWebViewClient;

/**
 * The news dropdown: a web page of the game's news (the server's news page) that expands on
 * demand, loading the page the first time, and collapses with a fade. Its listener hears when it
 * is shown, hidden and loading, and which links are clicked.
 */
public class NewsView extends FrameLayout {
    private final WebView contentView;
    private NewsListener newsListener;
    private boolean expanded;
    private boolean available = true;
    private boolean loadError;
    private NewsLoadState loadState = NewsLoadState.NotLoaded;

    public NewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentView = new WebView(context);
        contentView.setWebViewClient(new NewsWebViewClient(this));
        contentView.setVisibility(GONE);
        addView(contentView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setNewsListener(NewsListener listener) {
        newsListener = listener;
    }

    /**
     * Shows the news, loading the page unless it has loaded or is loading.
     *
     * @param automatic true when the app opens the news by itself rather than on a tap
     */
    public void expand(boolean automatic) {
        if (expanded) {
            return;
        }
        expanded = true;
        if (loadState == NewsLoadState.NotLoaded) {
            loadError = false;
            contentView.loadUrl(AppSettings.getNewsUrl(getContext()));
        }
        clearAnimation();
        contentView.setVisibility(VISIBLE);
        if (newsListener != null) {
            newsListener.onShown();
        }
    }

    /**
     * Hides the news; the page fades out and its view is removed from layout at the end.
     */
    public void collapse() {
        if (!expanded) {
            return;
        }
        expanded = false;
        Animation hide = new AlphaAnimation(1, 0);
        hide.setDuration(300);
        hide.setAnimationListener(new NewsHideAnimationListener(this));
        startAnimation(hide);
        if (newsListener != null) {
            newsListener.onHidden();
        }
    }

    public void onPageLoaded() {
        AppServices.getEventTracker().logEvent("in_game_comm_channels", "news", "dropdown", "loaded", null, null, null);
    }

    public static boolean isExpanded(NewsView view) {
        return view.expanded;
    }

    public static WebView getContentView(NewsView view) {
        return view.contentView;
    }

    /**
     * Availability follows the first page load that completes.
     */
    public static boolean shouldUpdateAvailability(NewsView view) {
        return view.loadState != NewsLoadState.Loaded;
    }

    public static void setAvailable(NewsView view, boolean available) {
        view.available = available;
    }

    public static boolean hasLoadError(NewsView view) {
        return view.loadError;
    }

    public static void setLoadError(NewsView view, boolean loadError) {
        view.loadError = loadError;
    }

    public static NewsListener getNewsListener(NewsView view) {
        return view.newsListener;
    }

    public static void setLoadState(NewsView view, NewsLoadState state) {
        view.loadState = state;
    }

    /**
     * The app (package name or web address) that the news currently promotes, from the setting
     * "news_promo_package"; null when none.
     */
    public static String getPromoPackage() {
        return AppServices.getAppContext().getConfigValue("news_promo_package", null);
    }

    public static String getPromoName() {
        return AppServices.getAppContext().getConfigValue("news_promo_name", null);
    }
}
