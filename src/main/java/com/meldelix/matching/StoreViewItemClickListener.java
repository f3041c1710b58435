package com.meldelix.matching;

import android.view.View;
import android.widget.AdapterView;

import com.meldelix.wfframework.ui.store.StoreView;

/**
 * Routes taps on store rows to the store view's selection handler that matches the item's type.
 */
public class StoreViewItemClickListener implements AdapterView.OnItemClickListener {

    public StoreViewItemClickListener(StoreView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Unlike the settings listener, the item is looked up by list position rather than by row
        // id.
        StoreItem item = view.adapter.getStoreItem(position);
        
        // Each tap calls at most one handler. Items that are none of these types, or null, are
        // ignored.
        if (item instanceof CoinPack) {
            view.onCoinPackSelected((CoinPack) item);
        } else if (item instanceof CoinProduct) {
            view.onCoinProductSelected((CoinProduct) item);
        } else if (item instanceof CoinBundle) {
            view.onCoinProductPackageSelected((CoinBundle) item);
        }
    }
    
    final StoreView view;
}
