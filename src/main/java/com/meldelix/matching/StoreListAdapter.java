/*
 * Store list adapter that builds rows from MWFStoreViewListItem, gives each row a background based
 * on its place in the list, and picks a placeholder image for each product. getCount saves the
 * count it returns in itemCount, and getView uses that saved value to choose the background, so
 * the background follows the count from the most recent getCount call.
 */
package com.meldelix.matching;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meldelix.matching.ui.store.MWFStoreFragment;
import com.meldelix.matching.ui.store.MWFStoreViewListItem;
import com.meldelix.wfframework.ui.store.StoreViewListItem;

import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;

public class StoreListAdapter extends StoreAdapter
{
    protected int itemCount;

    public StoreListAdapter(Context context, List<StoreItem> items, Set<String> purchasedItems)
    {
        super(context, items, purchasedItems);
    }

    @Override
    protected StoreViewListItem createItemView(Context context)
    {
        return new MWFStoreViewListItem(context);
    }

    @Override
    public int getCount()
    {
        itemCount = super.getCount();
        return itemCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        MWFStoreViewListItem itemView = (MWFStoreViewListItem)super.getView(position, convertView, parent);
        setTabBackground(itemView.cellBackground, position);
        return itemView;
    }

    @Override
    protected int getPlaceholderResId(String productId)
    {
        // The medium coin is the starting value, kept for pack numbers 2 and 3.
        int resId = R.drawable.store_coin_medium;
        Matcher matcher = MWFStoreFragment.coinPackPattern.matcher(productId);

        // Group 1 of coinPackPattern is read as a number. 1 gives the small coin, 4–5 the large,
        // and 6–7 the extra-large; any other number falls back to the base adapter. For example, a
        // match whose group is 5 gets store_coin_large.
        if (matcher.find())
        {
            int listIndex = Integer.valueOf(matcher.group(1));

            switch (listIndex)
            {
            case 1:
                resId = R.drawable.store_coin_small;
                break;
            case 2:
            case 3:
                break;
            case 4:
            case 5:
                resId = R.drawable.store_coin_large;
                break;
            case 6:
            case 7:
                resId = R.drawable.store_coin_xlarge;
                break;
            default:
                resId = super.getPlaceholderResId(productId);
            }
        }
        else if (productId.equals("com.meldelix.matching.noads"))
        {
            resId = R.drawable.store_no_ads;
        }
        else
        {
            resId = super.getPlaceholderResId(productId);
        }

        return resId;
    }

    protected void setTabBackground(ViewGroup cellBackground, int position)
    {
        if (cellBackground != null)
        {
            // A single row gets the only-tab background even though it is also position 0.
            // Otherwise, with itemCount 4, row 0 is first, row 3 is last, and rows 1 and 2 are
            // middle.
            if (itemCount == 1)
            {
                cellBackground.setBackgroundResource(R.drawable.menupanel_list_item_only_tab_left);
            }
            else
            {
                if (position == 0)
                {
                    cellBackground.setBackgroundResource(R.drawable.menupanel_list_item_first_tab_none);
                }
                else if (position == itemCount-1)
                {
                    cellBackground.setBackgroundResource(R.drawable.menupanel_list_item_last);
                }
                else
                {
                    cellBackground.setBackgroundResource(R.drawable.menupanel_list_item_middle);
                }
            }
        }
    }
}
