/*
 * Reasons passed to BillingListener.onBillingError when the store's billing cannot be used.
 */
package com.meldelix.matching;

public enum BillingError {
    BILLING_NOT_SUPPORTED,
    BILLING_CANNOT_CONNECT;
}
