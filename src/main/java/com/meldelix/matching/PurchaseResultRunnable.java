/*
 * Runs on the UI thread for GoogleBillingObserver and maps a Google purchase response code to a
 * failed or canceled purchase on the billing listener.
 */
package com.meldelix.matching;

class PurchaseResultRunnable implements Runnable {

    final GoogleBillingObserver owner;
    final ResponseCode result;
    final BillingRequest purchase;

    PurchaseResultRunnable(GoogleBillingObserver o, ResponseCode r, BillingRequest p) {
        owner = o;
        result = r;
        purchase = p;
    }

    @Override
    public void run() {
        // Codes not listed here, including success, report nothing; completion arrives through
        // GoogleBillingObserver.onPurchaseStateChanged.
        switch (result) {
            case RESULT_BILLING_UNAVAILABLE:
            case RESULT_SERVICE_UNAVAILABLE:
            case RESULT_DEVELOPER_ERROR:
            case RESULT_ERROR:
                owner.owner.listener.onPurchaseFailed(purchase.productId);
                break;
            case RESULT_USER_CANCELED:
            case RESULT_ITEM_UNAVAILABLE:
                owner.owner.listener.onPurchaseCanceled(purchase.productId);
                break;
            default:
                break;
        }
    }
}
