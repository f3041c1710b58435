// Stand-in for the in-house ads SDK (com.meldelix.sdk.mobileads), an ad service that can't be had.
// A watch-to-earn ad: made for a named slot it fills, tells the delegate of the offer (onAdUpdated) and is
// available; show then displays the video, which is dismissed at once, watched (an engagement); the offer is
// then used. An empty slot has no offer, and show fails. The offer has a text but no image or reward.
package com.meldelix.sdk.mobileads;

public class IncentivizedAd {

    private final String placement;
    private IncentivizedAdDelegate delegate;
    private boolean available;

    IncentivizedAd(String placement) {
        this.placement = placement;
        MeldelixAdsManager.post(new Runnable() {
            @Override
            public void run() {
                available = MeldelixAdsManager.fills(IncentivizedAd.this.placement);
                if (available && delegate != null) {
                    delegate.onAdUpdated(IncentivizedAd.this.placement);
                }
            }
        });
    }

    public void setDelegate(IncentivizedAdDelegate delegate) {
        this.delegate = delegate;
    }

    public boolean isAvailable() {
        return available;
    }

    public String getReward() {
        return null;
    }

    public String getOfferImageURL() {
        return null;
    }

    public String getOfferText() {
        return available ? "Watch a video" : null;
    }

    public String getOfferSubText() {
        return available ? "and earn a reward" : null;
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
                boolean shown = available;
                available = false;
                if (delegate == null) {
                    return;
                }
                if (shown) {
                    delegate.onDisplayedAd(placement);
                    delegate.onDismissedAd(placement, true);
                } else {
                    delegate.onFailedToDisplayAd(placement);
                }
            }
        });
    }
}
