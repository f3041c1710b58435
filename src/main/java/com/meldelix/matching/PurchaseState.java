package com.meldelix.matching;

/**
 * The state of a purchased item that the billing service or the verifying server reports.
 */
public enum PurchaseState {
    PURCHASED, CANCELED, REFUNDED;

    /** The state of its number in the service's reply (0 purchased, 1 cancelled, 2 refunded). */
    public static PurchaseState valueOf(int index) {
        return values()[index];
    }
}
