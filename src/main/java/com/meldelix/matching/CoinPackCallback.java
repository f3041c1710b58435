/*
 * Handles the coin pack list that the inventory manager returns for StoreDataLoader. processResult
 * sorts the packs in place by StoreItem.PRIORITY_ORDER, and notifyResult caches them on the loader
 * with a fetch time and passes them to the caller's callback.
 */
package com.meldelix.matching;

import android.content.Context;

import java.util.Collections;
import java.util.List;

class CoinPackCallback extends ApiCallback {

    final StoreDataLoader store;

    CoinPackCallback(StoreDataLoader s, Context c, ResultCallback2 callback) {
        super(c, callback);

        store = s;
    }

    @Override
    public void notifyResult(int tag, Object data) {
        onPacksLoaded(tag, (List<CoinProduct>) data);
    }

    @Override
    public void processResult(int tag, Object data) {
        sortPacks(tag, (List<CoinProduct>) data);
    }

    public void sortPacks(int tag, List<CoinProduct> packs) {
        Collections.sort(packs, StoreItem.PRIORITY_ORDER);
    }

    public void onPacksLoaded(int tag, List<CoinProduct> packs) {
        // Set before the callback runs, so the loader's cache is already current when the caller
        // is told.
        store.packs = packs;
        store.packsFetchedAt = System.currentTimeMillis();

        resultCallback.onComplete(packs);
    }
}
