/*
 * Runnable posted by BillingManager that asks the Google billing service whether billing works; it
 * reports BILLING_NOT_SUPPORTED on a false answer and nothing on a true one.
 */
package com.meldelix.matching;

class BillingSupportCheck implements Runnable {

    final BillingManager owner;

    BillingSupportCheck(BillingManager manager) {
        owner = manager;
    }

    @Override
    public void run() {
        if (!owner.googleState.billingService.checkBillingSupported()) {
            owner.listener.onBillingError(
                    BillingError.BILLING_NOT_SUPPORTED);
        }
    }
}
