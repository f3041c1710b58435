/*
 * Passes the result of loading coin products to the store fragment. A success shows the list, and
 * an error goes on with its code and status text.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.store.StoreFragment;

import java.util.List;

public class StoreCoinProductCallback implements ResultCallback2 {
    
    public StoreCoinProductCallback(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object obj) {
        // This cast is unchecked, so the list's element types are only checked when elements are
        // later read as CoinProduct.
        handleCoinProducts((List<CoinProduct>) obj);
    }

    public void handleCoinProducts(List<CoinProduct> coinProducts) {
        fragment.showCoinProducts(coinProducts);
    }

    @Override
    public void onError(ErrorCode error, String status) {
        fragment.showCoinProductsError(error, status);
    }

    
    final StoreFragment fragment;
}
