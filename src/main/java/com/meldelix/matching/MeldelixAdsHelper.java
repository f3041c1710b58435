package com.meldelix.matching;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.meldelix.sdk.mobileads.BannerView;
import com.meldelix.sdk.mobileads.InterstitialAd;
import com.meldelix.sdk.mobileads.PrestitialAd;
import com.meldelix.sdk.mobileads.MeldelixAdsManager;

/**
 * Shortcut methods for MeldelixAdsManager methods.
 */
public final class MeldelixAdsHelper {

    /**
     * Every helper here accepts null. Results from the create methods, null when ads were not
     * started, can be passed back in without checks.
     */
    private static final String TAG = MeldelixAdsHelper.class.getSimpleName();

    /**
     * Creates the primary banner if the ads manager was started.
     * 
     * @param activity
     *            The current activity.
     * @return A new primary banner view.
     */
    public static BannerView createPrimaryBanner(Activity activity) {
        // Returns null until the ad manager has been started.
        if (MeldelixAdsManager.wasStarted()) {
            return MeldelixAdsManager.createBannerView(activity, AdConfig.getInstance().getPrimaryBannerSlot());
        } else {
            return null;
        }
    }

    /**
     * Creates the secondary banner if the ads manager was started.
     * 
     * @param activity
     *            The current activity.
     * @return A new secondary banner view.
     */
    public static BannerView createSecondaryBanner(Activity activity) {
        if (MeldelixAdsManager.wasStarted()) {
            return MeldelixAdsManager.createBannerView(activity, AdConfig.getInstance().getSecondaryBannerSlot());
        } else {
            return null;
        }
    }

    /**
     * Creates the interstitial if the ads manager was started.
     * 
     * @param activity
     *            The current activity.
     * @return A new interstitial ad.
     */
    public static InterstitialAd createInterstitial(Activity activity) {
        if (MeldelixAdsManager.wasStarted()) {
            return MeldelixAdsManager.createInterstitialAd(activity, AdConfig.getInstance().getInterstitialSlot());
        } else {
            return null;
        }
    }

    public static void precacheInterstitial(InterstitialAd interstitial) {
        if (interstitial != null) {
            interstitial.precache();
        }
    }

    /**
     * A null banner is ignored. A failure while adding is logged as a warning, not thrown. This
     * covers a null container, or a banner that already has a parent.
     */
    public static void addBannerToContainer(BannerView banner, ViewGroup container) {
        if (banner != null) {
            try {
                container.addView(banner);
            } catch (Throwable e) {
                Log.w(TAG, "Error adding ad to ad container.", e);
            }
        }
    }

    public static void showInterstitial(InterstitialAd interstitial) {
        if (interstitial != null) {
            interstitial.show();
        }
    }

    public static void showPrestitial(PrestitialAd prestitial) {
        if (prestitial != null) {
            prestitial.showIfAvailable();
        }
    }

    /**
     * Accepts null, so teardown can call it whether or not the banner was created.
     */
    public static void destroyBanner(BannerView banner) {
        if (banner != null) {
            banner.destroy();
        }
    }

    public static void destroyInterstitial(InterstitialAd interstitial) {
        if (interstitial != null) {
            interstitial.destroy();
        }
    }

    public static void destroyPrestitial(PrestitialAd prestitial) {
        if (prestitial != null) {
            prestitial.destroy();
        }
    }

    public static void resumeInterstitial(InterstitialAd interstitial) {
        if (interstitial != null) {
            interstitial.onResumeActivity();
        }
    }

}
