/*
 * Loads third-party ads through a BurstlyView and turns the Burstly listener callbacks into
 * report-service calls and delegate notifications. The constructor merges the ad's own identifiers
 * with the caller's targeting parameters. loadAd initialises the shared Burstly SDK if needed,
 * marks a load as started, and replaces any earlier view with a new one that uses this adapter as
 * its listener. The loading flag, load start time, presenting flag and first-load flag are shared
 * state: while loading, the first of didLoad, failedToDisplayAds or requestThrottled to arrive
 * ends the load, and later ones fall through without effect. Subclasses supply the view id prefix
 * and can override any callback.
 */
package com.meldelix.sdk.mobileads;

import android.app.Activity;
import android.content.Context;

import com.burstly.lib.BurstlySdk;
import com.burstly.lib.component.networkcomponent.burstly.BurstlyFullscreenActivity;
import com.burstly.lib.ui.AdSize;
import com.burstly.lib.ui.BurstlyView;
import com.burstly.lib.ui.IBurstlyAdListener;
import com.burstly.lib.util.LoggerExt;
import com.meldelix.sdk.MeldelixApplicationHelper;
import com.meldelix.sdk.mobileads.model.AdContent;
import com.meldelix.sdk.mobileads.model.AdContent$ContentClass;
import com.meldelix.sdk.mobileads.model.AdEvent$FailureCause;
import com.meldelix.sdk.mobileads.model.AdModel;
import com.meldelix.sdk.mobileads.model.AdModel$AdSlotType;

import java.util.Collection;
import java.util.UUID;

abstract class BaseBurstlyCreativeAdapter extends BaseCreativeAdapter implements IBurstlyAdListener {
    private static final String LOG_TAG = BaseBurstlyCreativeAdapter.class.getSimpleName();

    private static final String ADPROVIDER_BURSTLY = "burstlyImage";

    /**
     * Assigned only when the SDK is first initialised and then shared by every adapter instance;
     * it stays null until some adapter has run loadAd.
     */
    protected static BurstlyInterstitialDecorator sBurstlyDecorator = null;

    abstract String getBurstlyViewIdPrefix();

    /**
     * Set once at construction; loadAd sends it to the view as a Burstly-format string.
     */
    final AdTargetingParameters mLocalTargetingParams;
    protected boolean mIsLoading;
    /**
     * Counts attemptingToLoad callbacks within the current load and starts at 1 when a load
     * begins.
     */
    private int mAttemptLoadCount;
    boolean mIsPresenting;
    /**
     * Passed negated as the reload flag, so the first report passes false, and once a load outcome
     * has been handled here, later reports pass true.
     */
    private boolean mFirstLoad;


    protected BurstlyView mBurstlyView;

    protected long mBeginLoadTime;

    BaseBurstlyCreativeAdapter(final AdModel ad, final AdTargetingParameters localTargetingParams, final CreativeAdapterDelegate delegate,
                               final AdReportService reportService, AdConfiguration config) {
        super(ad, delegate, reportService, config);

        // The ad's identifiers go in first, and the caller's parameters are merged with them.
        AdTargetingParameters params = new AdTargetingParameters();
        params.add("requestId", new AdTargetingValue(ad.getImpressionId()));
        params.add("adSlotName", new AdTargetingValue(ad.getAdSlotName()));
        params.add("lineItemId", new AdTargetingValue(ad.getLineItemId()));
        params.add("creativeId", new AdTargetingValue(ad.getCreativeId()));
        params.add("clientVersion", new AdTargetingValue("2.2.7"));
        params.add("appId", new AdTargetingValue(MeldelixApplicationHelper.getAppId()));

        mLocalTargetingParams = params.merge(localTargetingParams);

        mFirstLoad = true;
    }

    /**
     * Returns the first THIRDPARTY content in the model's collection order, or null when there is
     * none.
     */
    @Override
    protected AdContent selectAdContent() {
        AdContent burstlyAd = null;

        Collection<? extends AdContent> adContents = mAd.getAdContents();
        for (AdContent content : adContents) {
            if (AdContent$ContentClass.THIRDPARTY.equals(content.getContentClass())) {
                burstlyAd = content;
                break;
            }
        }

        return burstlyAd;
    }

    /**
     * Marks a load as begun and records the start time used by every elapsed-time load report. It
     * is also called from attemptingToLoad when a try arrives while no load is marked.
     */
    protected void burstlyDidStartLoading() {
        mIsLoading = true;

        mBeginLoadTime = System.currentTimeMillis();
        mAttemptLoadCount = 1;

        mReportService.reportLoad3pAd(mAd, mFirstLoad == false, mIsPresenting);
    }

    /**
     * Guarded by BurstlySdk.wasInit, so the decorator is created and registered under the
     * burstlyImage provider only on the first call; later adapters reuse it. The decorator gets
     * the application context, not the activity.
     */
    private static final void initBurstlySDKIfNecessary(final Context context) {
        if (!BurstlySdk.wasInit()) {
            BurstlySdk.init(context);
            sBurstlyDecorator = new BurstlyInterstitialDecorator(context.getApplicationContext());

            BurstlyFullscreenActivity.addDecorator(ADPROVIDER_BURSTLY, sBurstlyDecorator);
            LoggerExt.setLogLevel(7);
        }
    }

    /**
     * An ad the base check already rejects is returned unchanged; an otherwise valid ad fails with
     * InvalidAd when the zone id or publisher id is null or empty.
     */
    @Override
    public AdValidation validateAd() {
        AdValidation validation = super.validateAd();

        if (validation.isValid()) {
            String zoneId = mContent.getZoneId();
            String publisherId = mContent.getPubId();
            if (validation.isValid() && (zoneId == null || zoneId.length() == 0 || publisherId == null || publisherId.length() == 0)) {
                validation.failureCause = AdEvent$FailureCause.InvalidAd;
                validation.errorMessage = "burstly ad requires zoneId and publisherId";
            }
        }

        return validation;
    }

    @Override
    public void loadAd(final Activity parentActivity) {
        initBurstlySDKIfNecessary(parentActivity);

        // Loading is marked before the new view exists, so any callback from that view finds
        // mIsLoading already set.
        burstlyDidStartLoading();

        // A view left from an earlier load is destroyed before the field is overwritten.
        if (mBurstlyView != null) {
            mBurstlyView.destroy();
        }

        mBurstlyView = new BurstlyView(parentActivity);

        mBurstlyView.setPublisherId(mContent.getPubId());
        mBurstlyView.setZoneId(mContent.getZoneId());
        mBurstlyView.setBurstlyAdListener(this);

        String identifier = UUID.randomUUID().toString();

        // view id is the subclass prefix followed by a random UUID
        mBurstlyView.setBurstlyViewId(getBurstlyViewIdPrefix() + identifier);
        if (mLocalTargetingParams != null) {
            mBurstlyView.setPubTargetingParams(mLocalTargetingParams.convertToBurstlyString());
        }
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        if (mBurstlyView != null) {
            mBurstlyView.destroy();
            mBurstlyView = null;
        }

    }

    @Override
    public void onCollapse() {

    }

    @Override
    public void onExpand(boolean success) {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void viewDidChangeSize(AdSize oldSize, AdSize newSize) {

    }

    // ----------------------------------------------------------------------
    // region IBURSTLYADLISTENER
    // ----------------------------------------------------------------------

    @Override
    public void adNetworkDismissFullScreen(String adNetworkName) {

    }

    @Override
    public void adNetworkPresentFullScreen(String adNetworkName) {

    }

    /**
     * Clicks reach the delegate only if one is set, but they are always reported.
     */
    @Override
    public void adNetworkWasClicked(String adNetworkName) {
        if (mDelegate != null) {
            mDelegate.onClickedAd(this);
        }
        mReportService.reportClick(mAd, null);
    }

    /**
     * Within a load, each network try only raises the count; a try outside a load starts a new one
     * with the count at 1.
     */
    @Override
    public void attemptingToLoad(String adNetworkName) {
        if (mIsLoading) {
            mAttemptLoadCount++;
        } else {
            burstlyDidStartLoading();
        }
    }

    @Override
    public void didLoad(String adNetworkName, boolean loadedInterstitial) {
        if (mIsLoading) {
            mIsLoading = false;

            // Counts as a success only when the kind of ad loaded matches the slot: an
            // interstitial slot needs loadedInterstitial true, and any other slot needs false. For
            // example, a non-interstitial slot that receives an interstitial is reported as a
            // failed load.
            if ((AdModel$AdSlotType.Interstitial == mAd.getAdSlotType()) == loadedInterstitial) {
                mReportService.reportLoaded3pAd(mAd, System.currentTimeMillis() - mBeginLoadTime, adNetworkName, mAttemptLoadCount, mFirstLoad == false);

                if (mDelegate != null) {
                    mDelegate.onLoadedAd(this);
                }
            } else {
                mReportService.reportFailedLoad3pAd(mAd, System.currentTimeMillis() - mBeginLoadTime, mFirstLoad == false);
                if (mDelegate != null) {
                    mDelegate.onFailedToLoadAd(this);
                }
            }

            // Cleared after any handled outcome, so later loads report as reloads.
            mFirstLoad = false;
        }
    }

    @Override
    public void didPrecacheAd(String adNetworkName) {

    }

    /**
     * Ends a pending load as a failure; outside a load the call has no effect here.
     */
    @Override
    public void failedToDisplayAds() {
        if (mIsLoading) {
            mIsLoading = false;
            mReportService.reportFailedLoad3pAd(mAd, System.currentTimeMillis() - mBeginLoadTime, mFirstLoad == false);

            if (mDelegate != null) {
                mDelegate.onFailedToLoadAd(this);
            }

            mFirstLoad = false;
        }
    }

    @Override
    public void failedToLoad(String adNetworkName) {

    }

    @Override
    public void finishRequestToServer() {

    }

    /**
     * Throttling is treated as a failed load; timeRemaining is not used.
     */
    @Override
    public void requestThrottled(int timeRemaining) {
        if (mIsLoading) {
            mIsLoading = false;
            mReportService.reportFailedLoad3pAd(mAd, System.currentTimeMillis() - mBeginLoadTime, mFirstLoad == false);

            if (mDelegate != null) {
                mDelegate.onFailedToLoadAd(this);
            }

            mFirstLoad = false;
        }

    }

    @Override
    public void startRequestToServer() {

    }

    @Override
    public void doExplicitClick() {

    }

// endregion
}
