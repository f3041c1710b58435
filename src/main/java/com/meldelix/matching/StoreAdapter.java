/*
 * List adapter for the store screen. At construction it filters the items: hidden items stay only
 * if their product was purchased. getView binds each coin pack, coin product or coin bundle to a
 * reusable row view, with a purchased flag for products and bundles. Row bitmaps are kept in a
 * small insertion-ordered map of soft references that is filled from the shared image cache.
 * Subclasses can change the row view and the placeholder images.
 */
package com.meldelix.matching;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meldelix.wfframework.ui.store.StoreViewListItem;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class StoreAdapter extends BaseAdapter {
    
    public StoreAdapter(Context context, List<StoreItem> items, Set<String> purchasedProductIds) {
        // The application context is kept so the adapter does not hold a reference to an activity.
        this.context = context.getApplicationContext();
        this.bitmapCache = new LinkedHashMap<String, SoftReference<Bitmap>>();
        // A null item list becomes an empty list, so getCount returns 0.
        if (items == null) {
            this.items = new ArrayList<StoreItem>(0);
        } else {
            // The list is copied, and the loop walks the caller's list while removing from the
            // copy. This leaves the caller's list untouched and avoids modifying the list being
            // iterated.
            this.items = new ArrayList<StoreItem>(items);
            
            // Remove all the hidden items
            for (StoreItem item : items) {
                if (item.isHidden()) {
                    // and this is not a purchased item
                    if (!purchasedProductIds.contains(item.getProductId())) {
                        this.items.remove(item);
                    }
                }
            }
        }
        this.purchasedProductIds = purchasedProductIds;
    }

    
    /**
     * Hook that lets subclasses supply a different row view. getView casts any recycled view to
     * StoreViewListItem, so overrides must return that type.
     */
    protected StoreViewListItem createItemView(Context context) {
        return new StoreViewListItem(context);
    }
    
    public void setPurchasedProductIds(Set<String> purchasedProductIds) {
        // notifyDataSetChanged makes the visible rows rebind with the new unlocked state.
        this.purchasedProductIds = purchasedProductIds;
        notifyDataSetChanged();
    }


    @Override
    public boolean hasStableIds() {
        // Ids are stable because they come from each item's product id, not from its position.
        return true;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getStoreItem(position);
    }
    
    public StoreItem getStoreItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getStableId(getStoreItem(position));
    }
    
    /**
     * The id is the String hash of the product id widened to long. Two product ids with the same
     * hash share an id, and a null product id throws.
     */
    public static long getStableId(StoreItem item) {
        return item.getProductId().hashCode();
    }
    

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StoreViewListItem store_list_item_view = null;
        
        // A recycled row view is rebound in place; a new one is created only when there is nothing
        // to reuse.
        if (convertView == null) {
            store_list_item_view = createItemView(context);
        } else {
            store_list_item_view = (StoreViewListItem) convertView;
        }
        
        StoreItem item = getStoreItem(position);
        
        if (item instanceof CoinPack) {
            CoinPack coinPack = (CoinPack) item;
            Bitmap showImage = null;
            
            // A cached entry is used only while its soft reference has not been cleared by the
            // garbage collector.
            if (bitmapCache.containsKey(item.getProductId()) && bitmapCache.get(item.getProductId()).get() != null) {
                showImage = bitmapCache.get(item.getProductId()).get();
            } else {
                // On a miss the shared image cache is asked. Only non-null bitmaps are remembered,
                // so a missing image is looked up again on every bind.
                showImage = AppServices.getImageCache().getBitmap(item.getImageUrl());
                if(showImage != null) {
                    bitmapCache.put(item.getProductId(), new SoftReference<Bitmap>(showImage));
                    // LinkedHashMap iterates in insertion order, so this removes the oldest key.
                    // The 16th distinct product inserted evicts the first, keeping at most 15
                    // entries.
                    if(bitmapCache.size() > 15) {
                        bitmapCache.remove(bitmapCache.keySet().iterator().next());
                    }
                }
            }
           
            
            if (showImage != null) {
                store_list_item_view.setCoinPack(
                        coinPack,
                        showImage);
            } else {
                // With no bitmap available, the row shows the placeholder resource chosen for the
                // product id.
                store_list_item_view.setCoinPack(
                        coinPack,
                        getPlaceholderResId(coinPack.getProductId()));
            }
            
        } else if (item instanceof CoinProduct || item instanceof CoinBundle) {
            Bitmap showImage = null;
            
            if (bitmapCache.containsKey(item.getProductId()) && bitmapCache.get(item.getProductId()).get() != null) {
                showImage = bitmapCache.get(item.getProductId()).get();
            } else {
                showImage = AppServices.getImageCache().getBitmap(item.getImageUrl());
                if(showImage != null) {
                    bitmapCache.put(item.getProductId(), new SoftReference<Bitmap>(showImage));
                    if(bitmapCache.size() > 15) {
                        bitmapCache.remove(bitmapCache.keySet().iterator().next());
                    }
                }
            }
            
            // An item counts as unlocked when its product id is in the current purchased set.
            // Replacing that set through setPurchasedProductIds changes this on the next bind.
            boolean isUnlocked = purchasedProductIds.contains(item.getProductId());
            
            if (item instanceof CoinProduct) {
                if (showImage != null) {
                    store_list_item_view.setCoinProduct((CoinProduct) item, showImage, isUnlocked);
                } else {
                    int resId = getPlaceholderResId(item.getProductId());
                    store_list_item_view.setCoinProduct((CoinProduct) item, resId, isUnlocked);
                }
            } else if (item instanceof CoinBundle) {
                if (showImage != null) {
                    store_list_item_view.setCoinProductPackage(
                            (CoinBundle) item,
                            showImage,
                            isUnlocked);
                } else {
                    // Bundle placeholders are looked up by the bundle's store id rather than its
                    // product id.
                    int resId = getPlaceholderResId(((CoinBundle) item).getStoreId());
                    store_list_item_view.setCoinProductPackage(
                            (CoinBundle) item,
                            resId,
                            isUnlocked);
                }
            }
            
        }
        
        // Items of any other type are returned with whatever the recycled view last showed.
        return store_list_item_view;
    }

    /**
     * Gets called to show a placeholder if no image exists for this id.
     */
    protected int getPlaceholderResId(String productId) {
        // The base adapter returns 0 as the placeholder resource for every id; subclasses override
        // this to supply real placeholders.
        return 0;
    }


    private final Context context;
    private final List<StoreItem> items;
    private Set<String> purchasedProductIds;
    /**
     * Keyed by product id and bounded to 15 entries in getView. The soft references let the
     * garbage collector reclaim bitmaps under memory pressure.
     */
    private final LinkedHashMap<String, SoftReference<Bitmap>> bitmapCache;

}
