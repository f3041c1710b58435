/*
 * Reacts to banner ad events on the game list. Display, click and failure events go to the event
 * tracker with the user id and banner id. A load slides the fragment's ad container into view, and
 * an expanded banner takes its volume from the user's preferences. lastDisplayedTime is set on
 * display and read on click, so the click event can report how long the banner was shown before it
 * was clicked.
 */
package com.meldelix.matching;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.meldelix.sdk.mobileads.BannerAdDelegate;
import com.meldelix.wfframework.datamodel.WFUserPreferences;
import com.meldelix.wfframework.ui.gamelist.GameListFragment;

public class AdTrackingDelegate implements BannerAdDelegate {
    final GameListFragment fragment;
    /**
     * Epoch milliseconds of the latest display. It stays 0 until onDisplayedAd first runs, so a
     * click before any display reports the whole current epoch time as the interval.
     */
    long lastDisplayedTime;

    public AdTrackingDelegate(GameListFragment gameListFragment) {
        fragment = gameListFragment;
    }

    @Override
    public void onDisplayedAd(String bannerId) {
        lastDisplayedTime = System.currentTimeMillis();
        AppServices.getEventTracker().trackAdEvent("ad_tracking", "displayedBanner", "zade",
                null, AppServices.getAppContext().getUserId(), bannerId, null,
                "4.0.1", true);
    }

    @Override
    public void onLoadedAd(String bannerId) {
        ViewGroup viewGroup = fragment.getAdContainer();
        // Runs only when the container exists and is not already visible (0 is View.VISIBLE), so
        // repeated loads do not replay the slide.
        if (viewGroup != null && viewGroup.getVisibility() != 0) {
            viewGroup.setVisibility(0);
            // slide the banner container up from below its own height
            Animation animation = new TranslateAnimation(0.0f, 0.0f,
                    (float) fragment.getResources().getDimensionPixelSize(
                            AppDimens.ad_container_height), 0f);
            animation.setDuration(250);
            // Fill-after holds the view at its end offset of 0 once the 250 ms animation finishes,
            // instead of snapping back to the start offset.
            animation.setFillAfter(true);
            viewGroup.startAnimation(animation);
        }
    }

    @Override
    public void onClickedAd(String bannerId) {
        // The seventh argument is the milliseconds between the last display and this click; for
        // example, a banner shown at 10000 and clicked at 13500 gives "3500".
        AppServices.getEventTracker().trackAdEvent("ad_tracking", "clickedBanner", "zade",
                null, AppServices.getAppContext().getUserId(), bannerId,
                Long.toString(System.currentTimeMillis() - lastDisplayedTime),
                "4.0.1", true);
    }

    @Override
    public void onFailedAd(String bannerId) {
        AppServices.getEventTracker().trackAdEvent("ad_tracking", "failedBanner", "zade", null,
                AppServices.getAppContext().getUserId(), bannerId, null,
                "4.0.1", true);
    }

    @Override
    public float getVolumeForExpandedBannerAd(String bannerId) {
        WFUserPreferences prefs = GameManager.getAccountManager().getUserPreferences();
        // Takes the louder of the music and sound-effect settings and divides it by 100, so music
        // 40 and effects 80 give 0.8.
        return (float) Math.max(prefs.getMusicVolume(), prefs.getSoundEffectsVolume()) / 100f;
    }
}
