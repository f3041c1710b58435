/*
 * Tracks the news page's load in a WebView and routes link taps. Page start, finish and error
 * events update the NewsView's load state, availability and listener, and an error also collapses
 * the view and marks it unavailable. Taps made while the view is expanded either go to the
 * listener or, when a promo package and name are configured, launch that promo instead.
 */
package com.meldelix.matching;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meldelix.wfframework.ui.news.NewsView;

public class NewsWebViewClient extends WebViewClient {
    final NewsView newsView;

    public NewsWebViewClient(NewsView newsView) {
        this.newsView = newsView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        newsView.onPageLoaded();
        // Availability follows the load result only when the view asks for it; an error reported
        // earlier in this load leaves it unavailable.
        if (NewsView.shouldUpdateAvailability(newsView) == true) {
            NewsView.setAvailable(newsView, !NewsView.hasLoadError(newsView));
        }

        if (NewsView.getNewsListener(newsView) != null) {
            NewsView.getNewsListener(newsView).onLoadingChanged(NewsView.hasLoadError(newsView));
        }

        // The error flag set by onReceivedError decides whether the load ends as Loaded or
        // NotLoaded.
        NewsView.setLoadState(newsView, NewsView.hasLoadError(newsView) ? NewsLoadState.NotLoaded : NewsLoadState.Loaded);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        NewsView.setLoadError(newsView, true);
        if (NewsView.getNewsListener(newsView) != null) {
            NewsView.getNewsListener(newsView).onLoadingChanged(NewsView.hasLoadError(newsView));
        }

        NewsView.setLoadState(newsView, NewsLoadState.NotLoaded);
        // Marking the view unavailable and collapsing it hides the dropdown after any load error.
        NewsView.setAvailable(newsView, false);
        newsView.collapse();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (NewsView.getNewsListener(newsView) != null) {
            NewsView.getNewsListener(newsView).onLoadStarted();
        }

        NewsView.setLoadState(newsView, NewsLoadState.Started);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false while collapsed lets the WebView load the link itself.
        if (NewsView.isExpanded(newsView) == false) {
            return false;
        }

        // A null or blank promo package or name means there is no promo: the listener gets the
        // tapped URL and the WebView still loads it.
        if (NewsView.getPromoPackage() == null || NewsView.getPromoPackage().trim().length() <= 0 || NewsView.getPromoName() == null || NewsView.getPromoName().trim().length() <= 0) {
            if (NewsView.getNewsListener(newsView) != null) {
                NewsView.getNewsListener(newsView).onUrlClicked(url);
            }
            return false;
        }

        // hide news after the click
        newsView.collapse();

        // Check if the pkgEntry is a url or a package name
        if (NewsView.getPromoPackage().contains("http://") || NewsView.getPromoPackage().contains("https://")) {
            // The tapped URL itself is not used here; the promo value is opened with a view intent
            // in a new task.
            try {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setData(Uri.parse(NewsView.getPromoPackage()));
                AdConfig.getAppContext().startActivity(intent);
            } catch (Exception e) {

            }
        } else {
            try {
                final PackageManager packageManager = newsView.getContext().getPackageManager();
                // If the package has no launch intent, getLaunchIntentForPackage returns null and
                // addFlags throws, so the catch below opens the package's store page instead.
                final Intent launchIntent = packageManager.getLaunchIntentForPackage(NewsView.getPromoPackage());
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                AdConfig.getAppContext().startActivity(launchIntent);
                AppServices.getEventTracker().logEvent("xpromo", "news_dropdown", NewsView.getPromoName(), "native_app_click", "succeed", null, null);
            } catch (Exception e) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + NewsView.getPromoPackage()));
                AdConfig.getAppContext().startActivity(intent);
                AppServices.getEventTracker().logEvent("xpromo", "news_dropdown", NewsView.getPromoName(), "app_store_click", "yes", null, null);
            }
        }

        // Returning true stops the WebView from loading the tapped URL.
        return true;
    }
}
