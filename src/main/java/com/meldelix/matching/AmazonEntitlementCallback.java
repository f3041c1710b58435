/*
 * Turns the server's answer to an Amazon purchase check into a completed or failed purchase on the
 * billing listener. It reaches the listener and the SKU through its observer's BillingManager, so
 * it reports whatever SKU that manager's Amazon state holds when the answer arrives.
 */
package com.meldelix.matching;

import android.content.Context;

class AmazonEntitlementCallback extends ApiCallback {

    final AmazonPurchaseObserver owner;

    AmazonEntitlementCallback(AmazonPurchaseObserver observer, Context c, ResultCallback2 callback) {
        super(c, callback);
        owner = observer;
    }

    @Override
    public void notifyResult(int tag, Object data) {
        onPurchaseVerified(tag, (Boolean) data);
    }

    @Override
    public void processResult(int tag, Object data) {
        onPurchaseNotVerified(tag, (Boolean) data);
    }

    public void onPurchaseNotVerified(int tag, Boolean isVerified) {
        // stub method
    }

    public void onPurchaseVerified(int tag, Boolean isVerified) {
        // A null answer counts as not verified, because Boolean.TRUE.equals(null) is false.
        if (Boolean.TRUE.equals(isVerified)) {
            owner.owner.notifyCompleted(owner.owner.amazonState.sku);
        } else {
            owner.owner.listener.onPurchaseFailed(owner.owner.amazonState.sku);
        }
    }

    @Override
    public void onError(int tag, ApiErrorCode code, String message) {
        // An API error is reported as a failed purchase for the same SKU.
        owner.owner.listener.onPurchaseFailed(owner.owner.amazonState.sku);
    }
}
