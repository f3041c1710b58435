/*
 * Passes the result of loading coin packs to the store fragment. A success shows the list, and an
 * error goes on with its code and status text.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.store.StoreFragment;

import java.util.List;

public class StoreCoinPackCallback implements ResultCallback2 {
    
    public StoreCoinPackCallback(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object obj) {
        // This cast is unchecked. Element types are not verified here, so a wrong element type
        // fails only where an element is used as a CoinPack.
        handleCoinPacks((List<CoinPack>) obj);
    }

    public void handleCoinPacks(List<CoinPack> coinPacks) {
        fragment.showCoinPacks(coinPacks);
    }

    @Override
    public void onError(ErrorCode error, String status) {
        fragment.showCoinPacksError(error, status);
    }
    
    final StoreFragment fragment;

}
