/*
 * Sends taps on store list rows to the store view's handler for the tapped item's type.
 */
package com.meldelix.matching;

import android.view.View;
import android.widget.AdapterView;

import com.meldelix.matching.ui.store.MWFStoreView;

public class StoreItemClickListener implements AdapterView.OnItemClickListener
{
    final MWFStoreView storeView;

    public StoreItemClickListener(MWFStoreView storeView)
    {
        this.storeView = storeView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Header rows come first and are ignored. Other positions are shifted to adapter indexes:
        // with 2 headers, position 3 maps to item 1. Items that are none of the three types do
        // nothing.
        if (position >= storeView.getHeaderViewsCount())
        {
            StoreItem item = MWFStoreView.getInnerAdapter(storeView).getStoreItem(position - storeView.getHeaderViewsCount());
            if (item instanceof CoinPack)
            {
                storeView.onCoinPackSelected((CoinPack)item);
            }
            else if (item instanceof CoinProduct)
            {
                storeView.onCoinProductSelected((CoinProduct)item);
            }
            else if (item instanceof CoinBundle)
            {
                storeView.onCoinProductPackageSelected((CoinBundle)item);
            }
        }
    }
}
