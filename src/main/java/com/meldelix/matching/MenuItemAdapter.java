/*
 * Adapter for a popup menu list that leaves out the currently expanded item. The helper's
 * overflowOnly flag picks either the non-action items or all visible items. Positions at or past
 * the hidden item are shifted one step forward. expandedIndex is recomputed in the constructor and
 * before each notifyDataSetChanged.
 */
package com.meldelix.matching;

import android.support.v7.internal.view.menu.ListMenuItemView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

class MenuItemAdapter extends BaseAdapter {
	/**
	 * -1 means no item is hidden and positions map one to one.
	 */
	private int expandedIndex = -1;
	MenuBuilder menu;
	final PopupMenuHelper menuBuilder;

	MenuItemAdapter(PopupMenuHelper menuBuilder, MenuBuilder menu) {
		this.menuBuilder = menuBuilder;
		this.menu = menu;
		updateExpandedIndex();
	}

	@Override
	public int getCount() {
		ArrayList<ActionHolder> items = this.menuBuilder.overflowOnly ? this.menu.getNonActionItems() : this.menu.getVisibleItems();

		if(this.expandedIndex < 0) {
			return items.size();
		} else {
			// remove expanded item from list
			return items.size() - 1;
		}
	}

	public ActionHolder getMenuItem(int position) {
		ArrayList<ActionHolder> items = this.menuBuilder.overflowOnly ? this.menu.getNonActionItems() : this.menu.getVisibleItems();
		// Example: with expandedIndex 2, positions 0 and 1 map to items 0 and 1, and position 2
		// maps to item 3.
		if(this.expandedIndex >= 0 && position >= this.expandedIndex) {
			// readjust to account for item removal from list
		    position++;
		}

		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return (Object) this.getMenuItem(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = convertView;
		if(itemView == null){
			itemView = this.menuBuilder.inflater.inflate(PopupMenuHelper.ITEM_LAYOUT, parent, false);
		}

		MenuItemView view = (MenuItemView) itemView;
		if(this.menuBuilder.forceShowIcon) {
			((ListMenuItemView) itemView).setForceShowIcon(true);
		}
		view.initialize(getMenuItem(position), 0);
		return itemView;
	}

	void updateExpandedIndex() {
		ActionHolder expandedItem = this.menuBuilder.menu.getExpandedItem();
		if(expandedItem != null) {
			ArrayList<ActionHolder> items = this.menuBuilder.menu.getNonActionItems();
			int count = items.size();
			for(int i = 0; i < count; i++) {
				ActionHolder item = items.get(i);
				// Items are matched by reference; if the expanded item is not found, the index
				// ends at -1.
				if(item == expandedItem){
					this.expandedIndex = i;
					return;
				}
			}
		}

		this.expandedIndex = -1;
	}

	@Override
	public void notifyDataSetChanged() {
		// The index is recomputed first so that the count and item calls the list view makes next
		// see the current hidden position.
		updateExpandedIndex();
		super.notifyDataSetChanged();
	}
}
