/*
 * Wraps the caller's callback for CoinProductLoader.loadPacks so that the loaded list is stored in
 * the loader before it is passed on.
 */
package com.meldelix.matching;

import java.util.List;

class ItemIndexCallback implements ResultCallback2<List<CoinProduct>> {
	
	final CoinProductLoader owner;
	final ResultCallback2<List<CoinProduct>> callback;

	ItemIndexCallback(CoinProductLoader owner, ResultCallback2<List<CoinProduct>> callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onComplete(List<CoinProduct> result) {
		onItemsLoaded(result);
	}

	public void onItemsLoaded(List<CoinProduct> items) {
		// The list is stored first so getItemIdByName already sees it when the caller's onComplete
		// runs. A null callback is allowed, and errors leave the stored list untouched.
		owner.items = items;
		if (callback != null) {
			callback.onComplete(items);
		}
	}

	@Override
	public void onError(ErrorCode error, String message) {
		if (callback != null) {
			callback.onError(error, message);
		}
	}
	
}
