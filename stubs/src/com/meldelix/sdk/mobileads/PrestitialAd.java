// Stand-in for the in-house ads SDK (com.meldelix.sdk.mobileads), an ad service that can't be had.
// A prestitial: an interstitial shown before the game list when one is loaded, else skipped.
package com.meldelix.sdk.mobileads;

public class PrestitialAd extends InterstitialAd {

    private PrestitialAdDelegate prestitialDelegate;

    PrestitialAd(String slot) {
        super(slot);
    }

    public void setDelegate(final PrestitialAdDelegate delegate) {
        prestitialDelegate = delegate;
        setDelegate(delegate == null ? null : new InterstitialAdDelegate() {
            public void onLoadedAd(String slot) {
                delegate.onLoadedAd(slot);
            }

            public void onFailedToLoadAd(String slot) {
                delegate.onFailedToLoadAd(slot);
            }

            public void onDisplayedAd(String slot) {
                delegate.onDisplayedAd(slot);
            }

            public void onSkippedAd(String slot) {
                delegate.onSkippedAd(slot);
            }

            public void onFailedToDisplayAd(String slot) {
                delegate.onFailedToDisplayAd(slot);
            }

            public void onDismissedAd(String slot, boolean didEngage) {
                delegate.onDismissedAd(slot, didEngage);
            }

            public void onClickedAd(String slot) {
            }

            public float getVolumeForAd(String slot) {
                return delegate.getVolumeForAd(slot);
            }
        });
    }

    public void showIfAvailable() {
        if (isLoaded()) {
            show();
            return;
        }
        MeldelixAdsManager.post(new Runnable() {
            @Override
            public void run() {
                if (prestitialDelegate != null) {
                    prestitialDelegate.onSkippedAdLoad(slot);
                }
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        prestitialDelegate = null;
    }
}
