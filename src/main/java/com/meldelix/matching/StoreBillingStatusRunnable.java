/*
 * Runnable that closes the store's loading dialog once billing status is known. It tells the
 * fragment to show its billing-not-supported message when that status was reported.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.store.StoreFragment;

public class StoreBillingStatusRunnable implements Runnable {
    
    public StoreBillingStatusRunnable(StoreFragment fragment, BillingError billingResult) {
        this.fragment = fragment;
        this.billingResult = billingResult;
    }

    @Override
    public void run() {
        // The loading dialog is closed for every billing result, including success and other
        // errors.
        fragment.dismissDialog(DialogId.StoreFragment_Loading.dialogOrdinal());
        
        // Only BILLING_NOT_SUPPORTED produces visible feedback. Any other result, including null,
        // just closes the dialog.
        if (billingResult == BillingError.BILLING_NOT_SUPPORTED) {
            StoreFragment.showBillingNotSupported(fragment);
        }
    }
    
    final StoreFragment fragment;
    final BillingError billingResult;

}
