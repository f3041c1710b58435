// Stand-in for the in-house ads SDK (com.meldelix.sdk.mobileads), an ad service that can't be had.
package com.meldelix.sdk.mobileads;

public interface IncentivizedAdDelegate {
    void onAdUpdated(String placement);

    void onDisplayedAd(String placement);

    void onFailedToDisplayAd(String placement);

    void onDismissedAd(String placement, boolean didEngage);

    void onClickedAd(String placement);

    float getVolumeForAd(String placement);
}
