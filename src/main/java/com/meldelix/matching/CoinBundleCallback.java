/*
 * Handles the coin bundle list that the inventory manager returns for StoreDataLoader.
 * processResult sorts the list in place by StoreItem.PRIORITY_ORDER, and notifyResult caches it on
 * the loader with a fetch time and hands it to the caller's callback.
 */
package com.meldelix.matching;

import android.content.Context;

import java.util.Collections;
import java.util.List;

class CoinBundleCallback extends ApiCallback {

    final StoreDataLoader store;

    CoinBundleCallback(StoreDataLoader s, Context c, ResultCallback2 callback) {
        super(c, callback);
        store = s;
    }

    @Override
    public void notifyResult(int tag, Object data) {
        onBundlesLoaded(tag, (List<CoinBundle>) data);
    }

    @Override
    public void processResult(int tag, Object data) {
        sortBundles(tag, (List<CoinBundle>) data);
    }

    public void sortBundles(final int tag, final List<CoinBundle> bundleList) {
        Collections.sort(bundleList, StoreItem.PRIORITY_ORDER);
    }

    public void onBundlesLoaded(final int tag, final List<CoinBundle> bundleList) {
        // The cache is filled before the callback runs, so a callback that calls getBundles sees
        // the new list.
        store.bundles = bundleList;
        store.bundlesFetchedAt = System.currentTimeMillis();

        resultCallback.onComplete(bundleList);
    }
}
