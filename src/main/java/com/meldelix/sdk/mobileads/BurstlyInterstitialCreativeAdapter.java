/*
 * Runs a Burstly ad as a full-screen interstitial in two phases. loadAd builds the view through
 * the base class and precaches the ad; whichever of didPrecacheAd or the inherited didLoad arrives
 * first while loading ends the load. showAd then sends the actual request and returns false, and
 * the outcome arrives through callbacks: adNetworkPresentFullScreen reports the display,
 * adNetworkDismissFullScreen the close, and failedToDisplayAds a failed display. Both the close
 * and the display failure destroy the shared decorator.
 */
package com.meldelix.sdk.mobileads;

import android.app.Activity;

import com.meldelix.sdk.mobileads.model.AdModel;

class BurstlyInterstitialCreativeAdapter extends BaseBurstlyCreativeAdapter {
    private static final String LOG_TAG = BurstlyInterstitialCreativeAdapter.class.getSimpleName();

    private static final String INTERSTITIAL_BURSTLY_VIEW = "interstitialBurstlyView";

    /**
     * Separate from the base class counter: it grows on every attemptingToLoad over the adapter's
     * life and is the count that didPrecacheAd reports.
     */
    private int mAttemptLoadCount;

    private long mBeginShowTime;
    private long mShowTime;

    /**
     * Set by the first full-screen present so that the display is reported only once.
     */
    private boolean mAdPresented;

    BurstlyInterstitialCreativeAdapter(final AdModel ad, final AdTargetingParameters localTargetingParams,
                                       final CreativeAdapterDelegate delegate,
                                       final AdReportService reportService, AdConfiguration config) {
        super(ad, localTargetingParams, delegate, reportService, config);
    }

    @Override
    public void loadAd(final Activity parentActivity) {
        super.loadAd(parentActivity);
        // The view is told its activity is showing, as onCallerActivityResume also does.
        mBurstlyView.precacheAd();
        mBurstlyView.onShowActivity();
    }

    @Override
    public void requestClose() {

    }

    /**
     * Once closing is allowed, the shared decorator shows its close button if the SDK has created
     * one.
     */
    @Override
    public void onCloseAllowedChanged() {
        super.onCloseAllowedChanged();

        if (sBurstlyDecorator != null) {
            sBurstlyDecorator.showCloseButton();
        }
    }

    @Override
    public void onCallerActivityResume() {
        if (mBurstlyView != null) {
            mBurstlyView.onShowActivity();
        }
    }

    @Override
    public void onCallerActivityPause() {
        if (mBurstlyView != null) {
            mBurstlyView.onHideActivity();
        }
    }

    @Override
    public boolean showAd(AdContainer container, long timeoutMs) {
        mContainer = container;

        // Presenting starts here, and mBeginShowTime is the base for the displayed and
        // failed-display durations; returning false leaves the result to the Burstly callbacks.
        mIsPresenting = true;
        mBeginShowTime = System.currentTimeMillis();

        mReportService.reportAttempt3pAd(mAd);

        if (mBurstlyView != null) {
            mBurstlyView.sendRequestForAd((int) timeoutMs * 1000);
        }

        return false;
    }

    @Override
    public boolean isSafeToRotate() {
        return true;
    }

    @Override
    public boolean isDirect() {
        return true;
    }

    @Override
    public boolean isSafeToReuse() {
        return false;
    }

    @Override
    public void onReusedAd(AdModel model) {

    }

    @Override
    public void onAdVisible() {
    }

    @Override
    public void onAdHidden() {

    }

    @Override
    String getBurstlyViewIdPrefix() {
        return INTERSTITIAL_BURSTLY_VIEW;
    }

    // Burstly Listener Overrides.


    /* Ad Failed Hook */
    @Override
    public void failedToDisplayAds() {
        // While presenting, a failure counts as a display failure and ends presenting; otherwise
        // the base class handles it as a failed load.
        if (mIsPresenting) {
            mIsPresenting = false;
            this.mReportService.reportFailed3pAd(this.mAd, System.currentTimeMillis() - mBeginShowTime);
            this.mDelegate.onFailedToDisplayDirectAd(this);
            sBurstlyDecorator.destroy();
        } else {
            super.failedToDisplayAds();
        }
    }

    @Override
    public void attemptingToLoad(String adNetworkName) {
        super.attemptingToLoad(adNetworkName);
        mAttemptLoadCount++;
    }


    /* Burstly's fullscreen present */
    @Override
    public void adNetworkPresentFullScreen(String adNetworkName) {
        // Repeated present callbacks report only once; mShowTime starts the shown duration that
        // dismissal reports.
        if (!mAdPresented) {
            mIsPresenting = false;
            mAdPresented = true;
            mShowTime = System.currentTimeMillis();
            this.mReportService.reportDisplayed3pAd(this.mAd, System.currentTimeMillis() - mBeginShowTime);
            this.mDelegate.onDisplayedDirectAd(this);
        }
    }

    /* Burstly's fullscreen dismiss */
    @Override
    public void adNetworkDismissFullScreen(String adNetworkName) {
        // The reported duration runs from the first present to this dismissal.
        this.mReportService.reportDismissed3pAd(this.mAd, System.currentTimeMillis() - mShowTime);
        this.mDelegate.onDirectAdClosed(this);
        sBurstlyDecorator.destroy();
    }

    @Override
    public void didPrecacheAd(String adNetworkName) {
        // Shares the loading flag with the base didLoad, so whichever arrives first reports the
        // load; the reload flag passed here is always false.
        if (mIsLoading) {
            mIsLoading = false;

            mReportService.reportLoaded3pAd(mAd, System.currentTimeMillis() - mBeginLoadTime, adNetworkName, mAttemptLoadCount, false);

            this.mDelegate.onLoadedAd(this);
        }
    }



}
