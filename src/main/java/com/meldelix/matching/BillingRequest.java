package com.meldelix.matching;

/**
 * A request sent to the billing service; its answer names it.
 */
public class BillingRequest {
    public final String productId;

    public BillingRequest(String productId) {
        this.productId = productId;
    }
}
