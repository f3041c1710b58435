/*
 * Holds a coin product's listing and terms, all fixed at construction; the fields shared with
 * other store items live in StoreItem, and of the rest only the coin cost is read back here.
 */
package com.meldelix.matching;

import java.util.Date;

/**
 * An item unlocked by spending coins.
 */
public class CoinProduct extends StoreItem {

    private final int inventoryQuantity;
    private final int coinCost;
    private final Date availableStart;
    private final Date availableEnd;
    private final Date expiresAt;
    private final Date updatedAt;
    private final String productType;
    private final boolean oneUse;
    private final int coinMsrp;

    public CoinProduct(String productId, String name, String description, String imageUrl, int priority,
                       int inventoryQuantity, int coinCost, Date availableStart, Date availableEnd, Date expiresAt,
                       Date updatedAt, String productType, boolean oneUse, boolean hot, boolean onSale,
                       boolean hidden, int coinMsrp) {
        // This constructor takes name, description and imageUrl in that order, while StoreItem
        // takes imageUrl before name and description, so the arguments are reordered here.
        super(productId, imageUrl, name, description, priority, hot, onSale, hidden);
        this.inventoryQuantity = inventoryQuantity;
        this.coinCost = coinCost;
        this.availableStart = availableStart;
        this.availableEnd = availableEnd;
        this.expiresAt = expiresAt;
        this.updatedAt = updatedAt;
        this.productType = productType;
        this.oneUse = oneUse;
        this.coinMsrp = coinMsrp;
    }

    public int getCoinCost() {
        return coinCost;
    }

    @Override
    protected String getBadgeText() {
        // Coin products show no badge text.
        return null;
    }
}
