// Stand-in for the in-house ads SDK (com.meldelix.sdk.mobileads), an ad service that can't be had.
// A watch-to-earn ad: made for a named slot it fills, it is available at once with its offer (a text, a
// reward and the image at the address the run hands setOfferImageURL), and then tells its delegate of the
// offer (onAdUpdated); show then displays the video, which is dismissed at once, watched (an engagement);
// the offer is then used. An empty slot has no offer, and show fails.
package com.meldelix.sdk.mobileads;

public class IncentivizedAd {

    private static String offerImageURL;
    private final String placement;
    private IncentivizedAdDelegate delegate;
    private boolean available;

    IncentivizedAd(String placement) {
        this.placement = placement;
        available = MeldelixAdsManager.fills(placement);
        MeldelixAdsManager.post(new Runnable() {
            @Override
            public void run() {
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

    /** The address of the offers' image, as the run sets it up (an image of the game-server stand-in). */
    public static void setOfferImageURL(String url) {
        offerImageURL = url;
    }

    public String getReward() {
        return available ? "10 coins" : null;
    }

    public String getOfferImageURL() {
        return available ? offerImageURL : null;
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
