/*
 * Loads store data through the inventory manager, keeps coin packs and coin bundles cached with
 * their fetch times, and serves later requests from that cache. The callbacks it creates write the
 * cache back into this object, so the cached lists and times change only when a load completes.
 */
package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.datamodel.WFBuyCoinProductResult;

import java.util.List;

public class StoreDataLoader {

    /**
     * Every request uses whatever context was last passed to setContext.
     */
    protected Context context;

    /**
     * Null until the first pack load completes; CoinPackCallback sets it together with
     * packsFetchedAt.
     */
    List<CoinProduct> packs;
    long packsFetchedAt;

    List<CoinBundle> bundles;
    long bundlesFetchedAt;

    public void setContext(Context newContext) {
        context = newContext;
    }

    /**
     * Always asks the inventory manager; the result is not cached.
     */
    public void fetchProducts(ResultCallback2<List<CoinPack>> callback) {
        ProductListCallback myCallback = new ProductListCallback(this, context, callback);
        ManagerRegistry.getInventoryManager().loadProducts(context, myCallback, ThreadMode.BackgroundThreadCallbackToUI);
    }

    public void loadPacks(ResultCallback2<List<CoinProduct>> callback) {
        loadPacks(callback, false);
    }

    /**
     * A cached list, even an empty one, is returned at once on the calling thread unless reload is
     * true; otherwise the loaded list reaches the caller through CoinPackCallback.
     */
    public void loadPacks(ResultCallback2<List<CoinProduct>> callback, boolean reload) {
        if (packs == null || reload) {
            CoinPackCallback myCallback = new CoinPackCallback(this, context, callback);
            ManagerRegistry.getInventoryManager().loadCoinProducts(context,
                    myCallback, ThreadMode.BackgroundThreadCallbackToUI);
        } else {
            callback.onComplete(packs);
        }
    }

    public void loadBundles(ResultCallback2<List<CoinBundle>> callback) {
        loadBundles(callback, false);
    }

    /**
     * Null until a bundle load has completed.
     */
    public List<CoinBundle> getBundles() {
        return bundles;
    }

    /**
     * Same caching rule as loadPacks: any non-null list, even an empty one, is reused unless
     * reload is true.
     */
    public void loadBundles(ResultCallback2<List<CoinBundle>> callback, boolean reload) {
        if (bundles == null || reload) {
            CoinBundleCallback myCallback = new CoinBundleCallback(this, context, callback);
            ManagerRegistry.getInventoryManager().loadCoinBundles(context,
                    myCallback, ThreadMode.BackgroundThreadCallbackToUI);
        } else {
            callback.onComplete(bundles);
        }
    }

    /**
     * Calls the inventory manager's buyCoinProduct for the product id and returns its result
     * through CoinPurchaseHandler.
     */
    public void loadProductDetails(String productId, ResultCallback2<WFBuyCoinProductResult> callback) {
        CoinPurchaseHandler myCallback = new CoinPurchaseHandler(this, context, callback);
        ManagerRegistry.getInventoryManager().buyCoinProduct(context, productId, myCallback, ThreadMode.BackgroundThreadCallbackToUI);
    }
}
