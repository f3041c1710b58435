/*
 * Passes the product list from the inventory manager straight to the caller's callback, with no
 * sorting and no caching on the loader, unlike the pack and bundle callbacks.
 */
package com.meldelix.matching;

import android.content.Context;

import java.util.List;

class ProductListCallback extends ApiCallback {

    final StoreDataLoader store;

    ProductListCallback(StoreDataLoader s, Context c, ResultCallback2 callback) {
        super(c, callback);

        store = s;
    }

    @Override
    public void notifyResult(int tag, Object data) {
        onProductsLoaded(tag, (List<CoinPack>) data);
    }

    @Override
    public void processResult(int tag, Object data) {
        onProductsStarted(tag, (List<CoinPack>) data);
    }

    public void onProductsStarted(int tag, List<CoinPack> products) {
        // intentionally empty
    }

    public void onProductsLoaded(int tag, List<CoinPack> products) {
        // The list goes to the caller unchanged, as a List of CoinPack.
        resultCallback.onComplete(products);
    }
}
