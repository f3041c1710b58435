/*
 * Callbacks through which BillingManager and its store observers report whether billing works and
 * how each purchase goes.
 */
package com.meldelix.matching;

public interface BillingListener {

    void onPurchaseStarted(String sku);
    void onPurchaseCompleted(String sku);
    void onPurchaseCanceled(String sku);
    void onPurchaseFailed(String sku);
    void onBillingError(BillingError error);
    void onBillingSupported();
}
