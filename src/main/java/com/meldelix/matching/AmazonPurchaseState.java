package com.meldelix.matching;

import com.amazon.inapp.purchasing.BasePurchasingObserver;

/**
 * Helper class to define all the instance fields
 * associated with an Amazon purchase operation.
 */
class AmazonPurchaseState {

    BasePurchasingObserver observer;
    String requestId;
    String userId;
    String sku;
    String purchaseToken; // store this for later verification
}
