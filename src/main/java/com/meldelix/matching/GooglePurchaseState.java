package com.meldelix.matching;

import com.meldelix.toybox.payments.BillingService;

/**
 * Helper class to define all the instance fields
 * associated with a Google purchase operation.
 */
class GooglePurchaseState {

    PurchaseObserver observer;
    BillingService billingService;
}
