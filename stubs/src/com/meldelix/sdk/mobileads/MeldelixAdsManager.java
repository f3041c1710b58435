// Stand-in for the in-house ads SDK (com.meldelix.sdk.mobileads), an ad service that can't be had.
// No ad network is reached. Once the app starts it, it hands out ads that answer on the main looper: a named
// slot fills, an empty one doesn't; a watch-to-earn slot fills with an offer as well.
package com.meldelix.sdk.mobileads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class MeldelixAdsManager {

    private static boolean started;
    private static final Map<String, AdTargetingValue> globalTargeting = new HashMap<String, AdTargetingValue>();
    private static final Handler mainLooper = new Handler(Looper.getMainLooper());

    private MeldelixAdsManager() {
    }

    public static synchronized void start(Context context) {
        started = true;
    }

    public static synchronized boolean wasStarted() {
        return started;
    }

    /** Targeting for every later ad request; kept, as there is no ad network to send it to. */
    public static synchronized void addGlobalTargetingParameter(String name, AdTargetingValue value) {
        globalTargeting.put(name, value);
    }

    public static BannerView createBannerView(Activity activity, String slot) {
        return new BannerView(activity, slot);
    }

    public static InterstitialAd createInterstitialAd(Activity activity, String slot) {
        return new InterstitialAd(slot);
    }

    public static PrestitialAd createPrestitialAd(Activity activity, String slot) {
        return new PrestitialAd(slot);
    }

    public static IncentivizedAd createIncentivizedAd(Activity activity, String placementId) {
        return new IncentivizedAd(placementId);
    }

    static boolean fills(String slot) {
        return slot != null && !slot.isEmpty();
    }

    static void post(Runnable answer) {
        mainLooper.post(answer);
    }
}
