/*
 * Filters the coin packs the store shows, finds a base coin rate for discount badges, and may show
 * a rewarded-ad offer above the list. filterCoinPacks clears the static baseCoinRate and
 * discountCache before scanning, and MWFStoreViewListItem reads both when binding rows, so badges
 * follow the latest filtered list. The coin balance goes out through storeListener. Each pause
 * marks the store for one reload on the next resume.
 */
package com.meldelix.matching.ui.store;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldelix.matching.AdConfig;
import com.meldelix.matching.AppServices;
import com.meldelix.matching.BundleProduct;
import com.meldelix.matching.CoinBundle;
import com.meldelix.matching.CoinPack;
import com.meldelix.matching.CoinProduct;
import com.meldelix.matching.ManagerRegistry;
import com.meldelix.matching.R;
import com.meldelix.matching.StoreAdListener;
import com.meldelix.matching.TimeTickListener;
import com.meldelix.matching.app.MWFApplication;
import com.meldelix.sdk.mobileads.IncentivizedAd;
import com.meldelix.sdk.mobileads.MeldelixAdsManager;
import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.ui.store.StoreFragment;
import com.meldelix.wfframework.ui.store.StoreView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MWFStoreFragment extends StoreFragment {
    /**
     * Set by the hosting activity; refreshCoinBalance skips the push while it is null.
     */
    protected TimeTickListener storeListener;
    protected IncentivizedAd incentivizedAd;

    /**
     * Static, so every row view reads the same value; it stays 0 when no pack with trailing number
     * 1 was found, and badges are then hidden.
     */
    public static float baseCoinRate;
    public static long lastLoadTime;

    /**
     * A new random id is made for each offer actually shown and sent with tracking events; it is
     * null otherwise.
     */
    public String adTrackingId = null;

    /**
     * Group 1 captures the trailing digits of the store id, so "com.meldelix.matching.coinpack.5"
     * gives 5, which is read as the cost.
     */
    public static final Pattern coinPackPattern = Pattern.compile("com\\.meldelix\\.matching\\.coinpack\\.([0-9]+)");
    /**
     * Maps store id to rounded discount percent. A pack that can't be rated caches 0, so each id
     * is worked out once until filterCoinPacks clears the map.
     */
    protected static Map<String, Integer> discountCache = new HashMap<String, Integer>();

    protected boolean pendingReload = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ManagerRegistry.getFriendManager().loadBundles(friendListener, true);
        ManagerRegistry.getGameManager().register(gameListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        storeView = (StoreView)view.findViewById(R.id.store_coinproductpackages_storeview);
        storeView.setDividerHeight(0);
        storeView.setStoreViewListener(this);

        // The rewarded offer is only tried here when the network manager reports no connection.
        if (!ManagerRegistry.getNetworkManager().isConnected())
            showIncentivizedOffer();

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        pendingReload = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingReload) {
            pendingReload = false;
            // Clearing the flag first means one reload per pause, whatever happens during the
            // reload.
            reloadStore(false, false, false, true);
        }
    }

    @Override
    protected boolean hasProducts() {
        // Both counts must be positive; if either list is empty the store reports no products.
        return productCount > 0 && bonusCount > 0;
    }

    @Override
    protected void onOfferListLoaded(List<CoinPack> offers) {
    }

    @Override
    protected void onBonusListLoaded(List<CoinProduct> bonuses) {
    }

    @Override
    protected void filterCoinPacks(List<CoinBundle> coinPacks) {
        // Reset before the scan so a rate or badge from an earlier list does not survive when the
        // new list has no pack with trailing number 1.
        baseCoinRate = 0;
        discountCache.clear();

        String sessionKey = null;

        // The session key is only read while connected; offline, the exclusion check below never
        // drops a pack.
        if (ManagerRegistry.getNetworkManager().isConnected())
            sessionKey = MWFApplication.getSessionKey(getContext());

        List<CoinBundle> filtered = new ArrayList<CoinBundle>();
        for (CoinBundle coinPack : coinPacks) {
            // Keeps only non-null packs whose store id starts with the app's prefix.
            if (coinPack == null || coinPack.getStoreId() == null
                    || !coinPack.getStoreId().startsWith("com.meldelix.matching."))
                continue;
            // Also drops a pack whose first product identifier equals the session key.
            if (sessionKey != null && coinPack.getProductAt(0) != null && sessionKey.equals(coinPack.getProductAt(0).getProductIdentifier()))
                continue;

            filtered.add(coinPack);

            Matcher matcher = coinPackPattern.matcher(coinPack.getStoreId());
            if (matcher.find()) {
                // For example, an id ending in coinpack.1 gives cost 1, and only that pack sets
                // the base rate.
                int cost = Integer.valueOf(matcher.group(1));
                if (cost == 1) {
                    BundleProduct product = (BundleProduct)coinPack.getProducts().get(0);
                    if (product != null)
                        baseCoinRate = (float)product.getSummary() / (float)coinPack.getAmount();
                }
            }
        }

        // Only the filtered list reaches the base class.
        super.filterCoinPacks(filtered);
    }

    @Override
    protected void refreshCoinBalance() {
        super.refreshCoinBalance();

        WFUser account = ManagerRegistry.getAccountManager().getCurrentUser();
        // Skipped when no user is signed in or no listener is set.
        if (account != null && storeListener != null)
            storeListener.onTick(account.getCoin());
    }

    public void setStoreListener(TimeTickListener coinTicker) {
        storeListener = coinTicker;
    }

    public boolean hasIncentiveOffer() {
        // An offer needs a reward and an image URL, and the placement id must pass the config
        // filter.
        return (incentivizedAd != null
                && incentivizedAd.getReward() != null
                && incentivizedAd.getOfferImageURL() != null)
                && isOfferEligible(AdConfig.getInstance().getPlacementId());
    }

    protected boolean isOfferEligible(String offerId) {
        // With filtering off, every id is eligible.
        return AdConfig.getInstance().isFilterEnabled() ? AdConfig.getInstance().getFilter().matches(offerId) : true;
    }

    protected void showIncentivizedOffer() {
        boolean incentivizedAdEnabled = AdConfig.getInstance().isIncentivized();
        String placementId = AdConfig.getInstance().getPlacementId();

        // Needs the ads SDK started, a non-empty placement id and incentivized ads enabled;
        // otherwise only the else-if cleanup can run.
        if (MeldelixAdsManager.wasStarted()
                && !TextUtils.isEmpty(placementId)
                && incentivizedAdEnabled) {
            // Each attempt replaces any earlier ad object, and the tracking id is cleared until an
            // offer is shown.
            incentivizedAd = MeldelixAdsManager.createIncentivizedAd(getActivity(), placementId);
            adTrackingId = null;

            if (incentivizedAd.isAvailable()) {
                if (hasIncentiveOffer()) {
                    adTrackingId = UUID.randomUUID().toString();

                    // The layout's store view must be an MWFStoreView, or this cast fails.
                    MWFStoreView storeView = (MWFStoreView)MWFStoreFragment.this.storeView;
                    storeView.bindIncentiveOffer(incentivizedAd, adTrackingId);

                    // Binds the view, marks the offer shown, sets the delegate and tracks the
                    // prompt, then returns so the unavailable event below is not sent.
                    incentivizedAd.offerShown();
                    incentivizedAd.setDelegate(new StoreAdListener(MWFStoreFragment.this));
                    AppServices.getEventTracker().trackEvent("ad_tracking", "w2ePrompt",
                        "zade", adTrackingId, AppServices.getAppContext().getUserId(),
                            AdConfig.getInstance().getPlacementId(), null, "4.0.1", true);

                    return;
                } else {
                    ((MWFStoreView)storeView).hideIncentiveView();
                    incentivizedAd.offerNotShown();
                }
            }
        } else if (incentivizedAd != null) {
            ((MWFStoreView)storeView).hideIncentiveView();
            incentivizedAd.offerNotShown();
        }

        // Reached on every path that did not show an offer, including when the ad reported itself
        // unavailable.
        AppServices.getEventTracker().trackEvent("ad_tracking", "w2eUnavailable",
            "zade", adTrackingId, AppServices.getAppContext().getUserId(),
                AdConfig.getInstance().getPlacementId(), "4.0.1", true);
    }
}
