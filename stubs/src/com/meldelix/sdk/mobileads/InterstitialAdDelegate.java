// Stand-in for the in-house ads SDK (com.meldelix.sdk.mobileads), an ad service that can't be had.
package com.meldelix.sdk.mobileads;

public interface InterstitialAdDelegate {
    void onLoadedAd(String slot);

    void onFailedToLoadAd(String slot);

    void onDisplayedAd(String slot);

    void onSkippedAd(String slot);

    void onFailedToDisplayAd(String slot);

    void onDismissedAd(String slot, boolean didEngage);

    void onClickedAd(String slot);

    float getVolumeForAd(String slot);
}
