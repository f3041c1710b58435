package com.meldelix.wfframework.ui.store;

import com.meldelix.matching.BillingFragment;
import com.meldelix.matching.Purchasable;

/**
 * A screen that offers one product for money. Nothing opens it yet (FragmentFactory makes it).
 */
public class StoreOfferFragment extends BillingFragment {
    public Purchasable pendingProduct;

    /** Buys the offered product; with none chosen there is nothing to buy. */
    public void startPurchase() {
        if (pendingProduct != null) {
            purchaseProduct(pendingProduct);
        }
    }

    public void purchaseProduct(Purchasable product) {
        pendingProduct = product;
        if (getBillingHelper() != null) {
            getBillingHelper().purchase(product);
        }
    }

    /** The offer has no list of its own to reload. */
    public void refresh() {
    }
}
