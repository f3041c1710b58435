package com.meldelix.matching;

/**
 * The app's store data loader (the catalogue of coin products, packs and bundles).
 */
public class ItemCatalog extends CoinProductLoader {

    /**
     * The coin cost of a coin product of the store, 0 while the products aren't loaded.
     */
    public int getItemIdByName(String productId) {
        if (packs != null) {
            for (CoinProduct product : packs) {
                if (product.getProductId().equals(productId)) {
                    return product.getCoinCost();
                }
            }
        }
        return 0;
    }
}
