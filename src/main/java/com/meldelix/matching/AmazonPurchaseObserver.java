/*
 * Receives Amazon purchasing events for a BillingManager and writes their results into the
 * manager's Amazon state. BillingManager registers this observer and asks for the user id; the
 * answer decides whether the listener hears that billing is supported. A purchase response is
 * handled only when it matches the request id saved by BillingManager.purchase. A successful or
 * already-entitled purchase is checked with the inventory manager, and AmazonEntitlementCallback
 * reports the final result.
 */
package com.meldelix.matching;

import android.content.Context;

import com.amazon.inapp.purchasing.BasePurchasingObserver;
import com.amazon.inapp.purchasing.GetUserIdResponse;
import com.amazon.inapp.purchasing.PurchaseResponse;
import com.amazon.inapp.purchasing.Receipt;

class AmazonPurchaseObserver extends BasePurchasingObserver {

    final BillingManager owner;

    AmazonPurchaseObserver(BillingManager m, Context c) {
        super(c);
        owner = m;
    }

    @Override
    @SuppressWarnings("incomplete-switch")
    public void onPurchaseResponse(PurchaseResponse response) {
        // purchase result may be failed, invalid sku, already entitled, or successful

        if ((owner.amazonState.requestId != null)
                && owner.amazonState.requestId.equals(response.getRequestId())) {
            // Reached only for the response to the request started by BillingManager.purchase;
            // responses with any other request id, or arriving before any purchase, are dropped.
            switch (response.getPurchaseRequestStatus()) {
                // FAILED and INVALID_SKU are reported as canceled, not failed.
                case FAILED:
                case INVALID_SKU: {
                    owner.notifyCanceled(owner.amazonState.sku);
                    break;
                }

                case ALREADY_ENTITLED:
                case SUCCESSFUL: {
                    Receipt receipt = response.getReceipt();
                    // Without a receipt nothing can be verified, so the purchase fails at once.
                    if (receipt == null) {
                        owner.listener.onPurchaseFailed(owner.amazonState.sku);
                    } else {
                        // These values replace the SKU set when the purchase began and are the
                        // values sent for verification and later read by
                        // AmazonEntitlementCallback.
                        owner.amazonState.purchaseToken = receipt.getPurchaseToken();
                        owner.amazonState.userId = response.getUserId();
                        owner.amazonState.sku = receipt.getSku();

                        // No result callback is given; the entitlement callback reports straight
                        // to the billing listener through this observer.
                        AmazonEntitlementCallback callback =
                                new AmazonEntitlementCallback(
                                        this, owner.activity, null);
                        ManagerRegistry.getInventoryManager().verifyAmazonPurchase(owner
                                .activity, owner.amazonState.sku,
                                owner.amazonState.requestId,
                                owner.amazonState.userId,
                                owner.amazonState.purchaseToken, callback,
                                ThreadMode.BackgroundThreadCallbackToUI);
                    }
                    break;
                }
            }
        }
    }

    @Override
    @SuppressWarnings("incomplete-switch")
    public void onGetUserIdResponse(GetUserIdResponse response) {
        // Stays false for a null response or any status other than SUCCESSFUL, so those cases end
        // in BILLING_NOT_SUPPORTED.
        boolean isSupported = false;

        if (response != null) {
            switch (response.getUserIdRequestStatus()) {
                case SUCCESSFUL: {
                    owner.amazonState.userId = response.getUserId();
                    isSupported = true;
                    break;
                }
            }
        }

        if (isSupported) {
            owner.listener.onBillingSupported();
        } else {
            owner.listener.onBillingError(BillingError.BILLING_NOT_SUPPORTED);
        }
    }
}
