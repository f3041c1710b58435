/*
 * Keeps the product list from the last successful loadPacks, which ItemIndexCallback fills in, so
 * products can be looked up by name.
 */
package com.meldelix.matching;

import java.util.List;

public class CoinProductLoader extends StoreDataLoader {

	List<CoinProduct> items;

	/**
	 * Gives the coin cost of the first product whose name matches, or -1 before loading or when no
	 * name matches.
	 */
	public int getItemIdByName(String itemName) {
		if (items != null) {
			for (CoinProduct item : items) {
				if (item.getName().equals(itemName)) {
					return item.getCoinCost();
				}
			}
		}
		return -1;
	}

	@Override
	public void loadPacks(ResultCallback2<List<CoinProduct>> callback) {
		super.loadPacks(new ItemIndexCallback(this, callback));
	}
}
