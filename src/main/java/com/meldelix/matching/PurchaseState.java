package com.meldelix.matching;

/**
 * The state of a purchased item that the billing service or the verifying server reports.
 */
public enum PurchaseState {
    PURCHASED, CANCELED, REFUNDED
}
