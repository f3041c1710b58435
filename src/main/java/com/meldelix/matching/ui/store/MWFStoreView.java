/*
 * List view for store products with spacer rows at top and bottom and an extra header row for a
 * rewarded-ad offer. Each constructor calls initHeaderViews. setProducts swaps in a
 * StoreListAdapter over a copy of the products. MWFStoreFragment drives the offer row through
 * bindIncentiveOffer and hideIncentiveView, which share incentiveViewHolder.offerKey to decide
 * when the offer image must be loaded again.
 */
package com.meldelix.matching.ui.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.meldelix.matching.BackgroundTask;
import com.meldelix.matching.OfferViewHolder;
import com.meldelix.matching.R;
import com.meldelix.matching.StoreAdapter;
import com.meldelix.matching.StoreImageLoadTask;
import com.meldelix.matching.StoreItem;
import com.meldelix.matching.StoreItemClickListener;
import com.meldelix.matching.StoreListAdapter;
import com.meldelix.sdk.mobileads.IncentivizedAd;
import com.meldelix.wfframework.ui.store.StoreView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MWFStoreView extends StoreView {
    /**
     * Guards the spacer rows and click listener so they are only added once.
     */
    private boolean initialized;
    public View incentiveView;
    public View panelContainer;
    public OfferViewHolder incentiveViewHolder;

    /**
     * Static accessor that returns the view's adapter field.
     */
    public static StoreAdapter getInnerAdapter(MWFStoreView view) { return view.adapter; }

    /**
     * Field initializers run before each constructor body calls initHeaderViews, so this listener
     * is set by the time it is installed.
     */
    private final AdapterView.OnItemClickListener itemClickListener = new StoreItemClickListener(this);

    public MWFStoreView(Context context) {
        super(context);
        initHeaderViews();
    }

    public MWFStoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeaderViews();
    }

    public MWFStoreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeaderViews();
    }

    private void initHeaderViews() {

        if (!initialized) {
            initialized = true;

            // Width 1 and a height of the first/last cell margin dimension, so the header and
            // footer act as top and bottom padding that scrolls with the list.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(1, getResources().getDimensionPixelSize(R.dimen.store_list_cell_first_last_vertical_margin));

            View headerSpace = new View(getContext());
            headerSpace.setLayoutParams(layoutParams);
            // Added as not selectable, so taps on the spacer do nothing.
            addHeaderView(headerSpace, null, false);

            View footerSpace = new View(getContext());
            footerSpace.setLayoutParams(layoutParams);
            addFooterView(footerSpace, null, false);

            setOnItemClickListener(itemClickListener);
        }

        LayoutInflater inflater = (LayoutInflater)getContext().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with this list as parent for its layout params but not attached; addHeaderView
        // attaches it below.
        incentiveView = inflater.inflate(R.layout.game_list_item_incentivized, this, false);

        panelContainer = incentiveView.findViewById(R.id.panel_container);
        // The panel starts hidden, so no offer shows until one is bound and revealed.
        panelContainer.setVisibility(View.GONE);

        addHeaderView(incentiveView);

        this.incentiveViewHolder = new OfferViewHolder(incentiveView);
    }

    @Override
    public void setProducts(List<? extends StoreItem> products, Set<String> purchasedProducts) {
        // A copy, so later changes to the caller's list don't reach the adapter.
        this.products = new ArrayList<StoreItem>(products);

        adapter = new StoreListAdapter(getContext(), this.products, purchasedProducts);
        setAdapter(adapter);
    }

    public void hideIncentiveView() {
        incentiveView.setOnClickListener(null);
        panelContainer.setVisibility(View.GONE);
        // Clearing offerKey lets a later bind load the image again, even for the same URL.
        incentiveViewHolder.offerKey = null;
    }

    public void bindIncentiveOffer(final IncentivizedAd incentivizedAd, String adTrackingId) {
        // Drops any earlier click handler; the load task gets the ad and tracking id to use.
        this.incentiveView.setOnClickListener(null);

        String offerImageUrl = incentivizedAd.getOfferImageURL();

        if (offerImageUrl != null) {
            BackgroundTask<Void, Void> task = new StoreImageLoadTask(this, offerImageUrl, incentivizedAd, adTrackingId);

            // The load starts only when the URL differs from the last one bound, so binding the
            // same ad twice loads it once.
            if (!offerImageUrl.equals(incentiveViewHolder.offerKey)) {
                incentiveViewHolder.offerKey = offerImageUrl;
                task.execute();
            }
        }

        String offerText = incentivizedAd.getOfferText();
        // Text is only overwritten when the ad supplies a value, so earlier text stays otherwise.
        if (offerText != null)
            incentiveViewHolder.offerText.setText(offerText);

        String offerSubText = incentivizedAd.getOfferSubText();
        if (offerSubText != null)
            incentiveViewHolder.offerSubtext.setText(offerSubText);
    }
}
