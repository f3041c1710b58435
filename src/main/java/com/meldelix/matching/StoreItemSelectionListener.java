/*
 * Receives the store's selection events for coin packs, coin products and bundles, plus the case
 * where the player lacks the coins for an unlock.
 */
package com.meldelix.matching;

public interface StoreItemSelectionListener {
    public void onCoinPackSelected(CoinPack pack);
    public void onCoinProductSelected(CoinProduct product);
    public void onCoinProductPackageSelected(CoinBundle package1);
    public void onInsufficientCoins();
}
