// Stand-in for the in-house ads SDK (com.meldelix.sdk.mobileads), an ad service that can't be had.
// A watch-to-earn ad: the stand-in never has an offer, so it is not available and show fails.
package com.meldelix.sdk.mobileads;

public class IncentivizedAd {

    private final String placement;
    private IncentivizedAdDelegate delegate;

    IncentivizedAd(String placement) {
        this.placement = placement;
    }

    public void setDelegate(IncentivizedAdDelegate delegate) {
        this.delegate = delegate;
    }

    public boolean isAvailable() {
        return false;
    }

    public String getReward() {
        return null;
    }

    public String getOfferImageURL() {
        return null;
    }

    public String getOfferText() {
        return null;
    }

    public String getOfferSubText() {
        return null;
    }

    /** The app showed the offer; nothing to report without an ad network. */
    public void offerShown() {
    }

    /** The app didn't show the offer; nothing to report without an ad network. */
    public void offerNotShown() {
    }

    public void show() {
        MeldelixAdsManager.post(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    delegate.onFailedToDisplayAd(placement);
                }
            }
        });
    }
}
