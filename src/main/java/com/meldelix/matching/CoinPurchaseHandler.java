package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.datamodel.WFBuyCoinProductResult;

/**
 * Hands the result of buying a coin product to the store's callback.
 */
class CoinPurchaseHandler extends ApiCallback<WFBuyCoinProductResult, WFBuyCoinProductResult> {

    final StoreDataLoader store;

    CoinPurchaseHandler(StoreDataLoader s, Context c, ResultCallback2<WFBuyCoinProductResult> callback) {
        super(c, callback);
        store = s;
    }

    @Override
    public void notifyResult(int tag, WFBuyCoinProductResult result) {
        resultCallback.onComplete(result);
    }
}
