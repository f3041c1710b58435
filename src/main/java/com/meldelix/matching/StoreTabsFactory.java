/*
 * Extends the game-list builder: it inserts a store row as the second list entry and reports that
 * there is no incentivized ad.
 */
package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.datamodel.WFGame;

import java.util.HashMap;
import java.util.List;

public class StoreTabsFactory extends GameListBuilder {

    @Override
    public List<ListItem> buildItems(Context context, HashMap<String, List<WFGame>> gamePools) {
    	List<ListItem> items = super.buildItems(context, gamePools);
        // List.add at index 1 needs the base list to hold at least one item, or it throws
        // IndexOutOfBoundsException.
        items.add(1, new ListItem(this, ListItemType.STORE, R.drawable.menupanel_list_item_only_tab_none));
        return items;
    }

	@Override
	public boolean hasIncentivizedAd() {
		return false;
	}
}
