// Stand-in for the in-house ads SDK (com.meldelix.sdk.mobileads), an ad service that can't be had.
package com.meldelix.sdk.mobileads;

public interface BannerAdDelegate {
    void onLoadedAd(String slot);

    void onDisplayedAd(String slot);

    void onClickedAd(String slot);

    void onFailedAd(String slot);

    float getVolumeForExpandedBannerAd(String slot);
}
