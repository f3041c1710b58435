/*
 * Store item for a coin bundle that also serves as a Purchasable for BillingManager. The first of
 * its products gives the product id, and priority then store id give the sort order. The price
 * string is returned as the store purchase id and the amount as the price amount.
 */
package com.meldelix.matching;

import java.util.Date;
import java.util.List;

/**
 * A coin store bundle made of several products, sold for one price.
 * <p/>
 * It implements Purchasable so the common billing system can make purchases.
 */
public class CoinBundle extends StoreItem
        implements Comparable, Purchasable {

    /**
     * Any object other than a CoinBundle throws ClassCastException; null reaches compareToBundle
     * and returns 1.
     */
    @Override
    public int compareTo(Object o) {
        return compareToBundle((CoinBundle) o);
    }

    private final String storeId;
    private final int coinCost;
    private int bonusCoins;
    private Date expiryDate;
    private boolean isFeatured;
    private boolean isBestValue;
    private boolean isLimited;
    private String bonusText;
    private String sku;
    private String badge;
    private final Date startDate;
    private final Date endDate;
    private final List<BundleProduct> products;

    private String price;
    private double amount;

    public CoinBundle(String coinStoreId, String name, String description, int priority,
                      int coinCostForDisplay, int bonusCoins, boolean isOnSale, Date expiryDate,
                      boolean isFeatured, boolean isBestValue, boolean isLimited, String bonusText,
                      String imageUrl, String sku, String badge, Date start_date, Date end_date,
                      String price2, double amount2, List<BundleProduct> products) {
        // The products list must be non-null and non-empty, since get(0) runs before anything
        // else. Hot and hidden are always false for bundles.
        super(products.get(0).getProductIdentifier(), imageUrl, name, description, priority, false,
                isOnSale, false);
        storeId = coinStoreId;
        coinCost = coinCostForDisplay;
        this.bonusCoins = bonusCoins;
        this.expiryDate = expiryDate;
        this.isFeatured = isFeatured;
        this.isBestValue = isBestValue;
        this.isLimited = isLimited;
        this.bonusText = bonusText;
        this.sku = sku;
        this.badge = badge;
        startDate = start_date;
        endDate = end_date;
        this.price = price2;
        amount = amount2;
        this.products = products;
    }

    public String getStoreId() {
        return storeId;
    }

    public int getCoinCost() {
        return coinCost;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public double getAmount() {
        return amount;
    }

    public List<BundleProduct> getProducts() {
        return products;
    }

    /**
     * Returns null for a null or empty list or an index out of range; for example, with three
     * products index 3 gives null and index 2 gives the last one.
     */
    public BundleProduct getProductAt(int index) {
        BundleProduct product = null;
        if (products != null && !products.isEmpty()) {
            if (index >= 0 && index < products.size()) {
                product = products.get(index);
            }
        }
        return product;
    }

    /**
     * The price field is what BillingManager.purchase sends to the store as the SKU or purchase
     * id.
     */
    @Override
    public String getPurchaseId() {
        return getPrice();
    }

    @Override
    public String toString() {
        return "<" + this.getClass().getSimpleName() + ": id:" + getStoreId() + ", name:" +
                getName() + ", description:" + getDescription() + ", coinCost:" + getCoinCost() +
                ", products:[" + getProducts().toString() + "]>";
    }

    /**
     * Null means StoreItem.toString shows no badge.
     */
    @Override
    protected String getBadgeText() {
        return null;
    }

    /**
     * Orders by priority, then by store id as a tiebreak. For example, priorities 2 and 5 give -3;
     * with both at 4, store ids "a" and "b" give a negative result. A null bundle sorts before
     * this one, which returns 1.
     */
    public int compareToBundle(CoinBundle o) {
        int result;
        if (o == null) {
            result = 1;
        } else {
            result = getPriority() - o.getPriority();
            if (result == 0) {
                result = getStoreId().compareTo(o.getStoreId());
            }
        }
        return result;
    }
}
