package com.meldelix.matching;

/**
 * A pack of coins bought with real money through the app store.
 */
public class CoinPack extends StoreItem implements Purchasable {

    private final int quantity;
    private final double price;

    public CoinPack(String productId, String imageUrl, String name, String description, int priority,
                    int quantity, double price, boolean hot, boolean onSale, boolean hidden) {
        super(productId, imageUrl, name, description, priority, hot, onSale, hidden);
        this.quantity = quantity;
        this.price = price;
    }

    @Override
    public double getAmount() {
        return price;
    }

    /**
     * The pack's product id is its app-store SKU.
     */
    @Override
    public String getPurchaseId() {
        return getProductId();
    }

    @Override
    protected String getBadgeText() {
        return null;
    }
}
