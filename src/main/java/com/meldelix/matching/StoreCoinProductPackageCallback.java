/*
 * Passes the result of loading coin product bundles to the store fragment. A success shows the
 * list, and an error goes on with its code and status text.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.store.StoreFragment;

import java.util.List;

public class StoreCoinProductPackageCallback implements ResultCallback2 {
    
    public StoreCoinProductPackageCallback(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object obj) {
        // This cast is unchecked; a list holding other element types passes here and fails later
        // when an element is read as CoinBundle.
        handleCoinProductPackages((List<CoinBundle>) obj);
    }

    public void handleCoinProductPackages(List<CoinBundle> coinProductPackages) {
        fragment.showCoinProductPackages(coinProductPackages);
    }

    @Override
    public void onError(ErrorCode error, String status) {
        fragment.showCoinProductPackagesError(error, status);
    }
    
    final StoreFragment fragment;

}
