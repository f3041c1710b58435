package com.meldelix.matching;

/**
 * Interface defining the core details necessary for any item to
 * be processed through the standard purchase flow.
 */
public interface Purchasable {

    // price amount
    double getAmount();

    // store-specific purchase ID
    String getPurchaseId();

    // product id
    String getProductId();

    // description of the purchasable item
    String getDescription();
}
