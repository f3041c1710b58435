/*
 * Caches the store row's message, badge and panel container views, found once by id; any of them
 * is null when the layout lacks that id.
 */
package com.meldelix.matching;

import android.view.View;
import android.widget.TextView;

public class StoreViewHolder {
	public final TextView storeMessage;
	public final TextView storeBadge;
	public final View panelContainer;
	
	final GameListAdapter adapter;
	
	public StoreViewHolder(GameListAdapter adapter, View v) {
		this.adapter=adapter;

		storeMessage = (TextView) v.findViewById(ResourceIds.text_store_message);
		storeBadge = (TextView) v.findViewById(ResourceIds.store_icon_badge);
		panelContainer = v.findViewById(ResourceIds.panel_container);
	}
}
