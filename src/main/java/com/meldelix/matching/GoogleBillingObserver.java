/*
 * Google billing observer that turns billing-support, purchase-state and purchase-response events
 * into calls on its BillingManager's listener. State changes go straight to notifyCompleted or
 * notifyCanceled, while response codes go to PurchaseResultRunnable, which runs them on the UI
 * thread.
 */
package com.meldelix.matching;

import android.app.Activity;
import android.os.Handler;

class GoogleBillingObserver extends PurchaseObserver {

    final BillingManager owner;

    GoogleBillingObserver(BillingManager loader, Activity activity, Handler handler) {
        super(activity, handler);
        owner = loader;
    }


    @Override
    public void onBillingSupported(boolean supported) {
        if (supported) {
            owner.listener.onBillingSupported();
        } else {
            owner.listener.onBillingError(
                    BillingError.BILLING_NOT_SUPPORTED);
        }
    }

    @Override
    public void onPurchaseStateChanged(PurchaseState purchaseState,
                                       String orderId, int quantity,
                                       long purchaseTime, String developerPayload, Object extraJson) {
        // PURCHASED completes, and CANCELED or REFUNDED cancels; any other state reports nothing.
        // The order id is what the listener receives as the SKU.
        switch (purchaseState) {
            case PURCHASED:
                owner.notifyCompleted(orderId);
                break;
            case CANCELED:
            case REFUNDED:
                owner.notifyCanceled(orderId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPurchaseResponse(BillingRequest purchase, ResponseCode result) {
        UiThread.runOnUiThread(new PurchaseResultRunnable(this, result, purchase));
    }
}
