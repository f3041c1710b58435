// Stand-in for the in-house ads SDK (com.meldelix.sdk.mobileads), an ad service that can't be had.
// An interstitial: precache loads it when its slot fills; show displays a loaded ad, which is then dismissed
// at once (nothing is on screen), and fails when none is loaded.
package com.meldelix.sdk.mobileads;

public class InterstitialAd {

    final String slot;
    private InterstitialAdDelegate delegate;
    private boolean loaded;

    InterstitialAd(String slot) {
        this.slot = slot;
    }

    public void setDelegate(InterstitialAdDelegate delegate) {
        this.delegate = delegate;
    }

    public void precache() {
        MeldelixAdsManager.post(new Runnable() {
            @Override
            public void run() {
                loaded = MeldelixAdsManager.fills(slot);
                if (delegate == null) {
                    return;
                }
                if (loaded) {
                    delegate.onLoadedAd(slot);
                } else {
                    delegate.onFailedToLoadAd(slot);
                }
            }
        });
    }

    public void show() {
        MeldelixAdsManager.post(new Runnable() {
            @Override
            public void run() {
                boolean shown = loaded;
                loaded = false;
                if (delegate == null) {
                    return;
                }
                if (shown) {
                    delegate.onDisplayedAd(slot);
                    delegate.onDismissedAd(slot, false);
                } else {
                    delegate.onFailedToDisplayAd(slot);
                }
            }
        });
    }

    boolean isLoaded() {
        return loaded;
    }

    /** The activity came back; no ad screen was left open. */
    public void onResumeActivity() {
    }

    public void destroy() {
        delegate = null;
        loaded = false;
    }
}
