/*
 * Shows store items in a list and routes taps on them. setProducts copies the given items into
 * this view's list, builds a StoreAdapter over them with the purchased ids and installs it;
 * setPurchasedProductIds and refresh then work through that adapter. Each constructor sets a
 * StoreViewItemClickListener built around this view. Packs and bundles go straight to the
 * registered selection listener. A coin product instead opens an unlock dialog that is given the
 * current user's coin balance and that same listener.
 */
package com.meldelix.wfframework.ui.store;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.meldelix.matching.CoinBundle;
import com.meldelix.matching.CoinPack;
import com.meldelix.matching.CoinProduct;
import com.meldelix.matching.CoinProductUnlockDialog;
import com.meldelix.matching.ManagerRegistry;
import com.meldelix.matching.StoreAdapter;
import com.meldelix.matching.StoreItem;
import com.meldelix.matching.StoreItemSelectionListener;
import com.meldelix.matching.StoreViewItemClickListener;
import com.meldelix.wfframework.datamodel.WFUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The list of store items. A tap on a coin pack or bundle goes to the listener; a tap on a coin
 * product first opens the unlock dialog, whose OK goes to the listener.
 */
public class StoreView extends ListView {
    /**
     * Stays null until setProducts runs, so setPurchasedProductIds and refresh do nothing before
     * then.
     */
    public StoreAdapter adapter;
    protected List<StoreItem> products;
    private StoreItemSelectionListener storeViewListener;

    public StoreView(Context context) {
        super(context);
        setOnItemClickListener(new StoreViewItemClickListener(this));
    }

    public StoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemClickListener(new StoreViewItemClickListener(this));
    }

    public StoreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnItemClickListener(new StoreViewItemClickListener(this));
    }

    public void setProducts(List<? extends StoreItem> products, Set<String> purchasedProducts) {
        // Copying into a new ArrayList widens the wildcard type to List<StoreItem>, and later
        // changes to the caller's list do not alter the rows.
        this.products = new ArrayList<StoreItem>(products);
        // Each call builds a fresh adapter, so the purchased set passed here replaces any ids
        // given earlier through setPurchasedProductIds.
        adapter = new StoreAdapter(getContext(), this.products, purchasedProducts);
        setAdapter(adapter);
    }

    public void setStoreViewListener(StoreItemSelectionListener listener) {
        storeViewListener = listener;
    }

    public void setPurchasedProductIds(Set<String> purchasedProductIds) {
        // Ids given before setProducts are dropped, not kept for later.
        if (adapter != null) {
            adapter.setPurchasedProductIds(purchasedProductIds);
        }
    }

    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void onCoinPackSelected(CoinPack pack) {
        // With no listener set, the selection is ignored.
        if (storeViewListener != null) {
            storeViewListener.onCoinPackSelected(pack);
        }
    }

    public void onCoinProductSelected(CoinProduct product) {
        WFUser user = ManagerRegistry.getAccountManager().getCurrentUser();
        // With no signed-in user the dialog is told the balance is 0. The dialog opens even when
        // storeViewListener is null, and that null is passed on to it.
        new CoinProductUnlockDialog(getContext(), product, user == null ? 0 : user.getCoin(), storeViewListener).show();
    }

    public void onCoinProductPackageSelected(CoinBundle bundle) {
        if (storeViewListener != null) {
            storeViewListener.onCoinProductPackageSelected(bundle);
        }
    }
}
