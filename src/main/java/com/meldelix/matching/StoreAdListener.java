/*
 * Reports each stage of a store incentivized ad to the event tracker and gives the ad its playback
 * volume. Display and failure events measure the time since MWFStoreFragment.lastLoadTime, which
 * StoreImageLoadTask sets when the offer is tapped. Dismiss and click events measure the time
 * since the display time recorded here. Failure and dismissal clear the fragment's adTrackingId
 * once the ad is finished.
 */
package com.meldelix.matching;

import com.meldelix.matching.ui.store.MWFStoreFragment;
import com.meldelix.sdk.mobileads.IncentivizedAdDelegate;
import com.meldelix.wfframework.datamodel.WFUserPreferences;

public class StoreAdListener implements IncentivizedAdDelegate
{
    /**
     * Set in onDisplayedAd; it stays 0 until an ad has been displayed through this listener.
     */
    private long lastDisplayTime;

    final MWFStoreFragment storeFragment;

    public StoreAdListener(MWFStoreFragment storeFragment)
    {
        this.storeFragment = storeFragment;
    }

    @Override
    public void onAdUpdated(String placement)
    {
    }

    @Override
    public void onDisplayedAd(String placement)
    {
        this.lastDisplayTime = System.currentTimeMillis();
        AppServices.getEventTracker().trackAdEvent("ad_tracking", "w2eDisplayed", "zade", storeFragment.adTrackingId, AppServices.getAppContext().getUserId(), placement, Long.toString(System.currentTimeMillis() - MWFStoreFragment.lastLoadTime), "4.0.1", true);
    }

    @Override
    public void onFailedToDisplayAd(String productId)
    {
        AppServices.getEventTracker().trackAdEvent("ad_tracking", "w2eFailed", "zade", storeFragment.adTrackingId, AppServices.getAppContext().getUserId(), productId, Long.toString(System.currentTimeMillis() - MWFStoreFragment.lastLoadTime), "4.0.1", true);
        storeFragment.adTrackingId = null;
    }

    @Override
    public void onDismissedAd(String placement, boolean dismissedByUser)
    {
        AppServices.getEventTracker().trackAdEvent("ad_tracking", "w2eDismissed", "zade", storeFragment.adTrackingId, AppServices.getAppContext().getUserId(), placement, Long.toString(System.currentTimeMillis() - this.lastDisplayTime), "4.0.1", true);
        storeFragment.adTrackingId = null;
    }

    @Override
    public void onClickedAd(String placement)
    {
        AppServices.getEventTracker().trackAdEvent("ad_tracking", "w2eClicked", "zade", storeFragment.adTrackingId, AppServices.getAppContext().getUserId(), placement, Long.toString(System.currentTimeMillis() - this.lastDisplayTime), "4.0.1", true);
    }

    @Override
    public float getVolumeForAd(String placement)
    {
        WFUserPreferences preferences = GameManager.getAccountManager().getUserPreferences();
        // Uses the louder of the music and effects volumes and divides it by 100. For example,
        // music 40 and effects 80 give 80 / 100 = 0.8.
        return Math.max(preferences.getMusicVolume(), preferences.getSoundEffectsVolume()) / 100.0f;
    }
}
