/*
 * Caches the title, message and badge views of the mfs row, plus its panel container, each found
 * once in the row view.
 */
package com.meldelix.matching;

import android.view.View;
import android.widget.TextView;

public class MfsViewHolder {
	public final TextView mfsTitle;
	public final TextView mfsMessage;
	public final TextView mfsBadge;
	public final View panelContainer;
	
	final GameListAdapter adapter;
	
	/**
	 * Any field stays null if the row layout lacks that id, because findViewById returns null for
	 * an id it cannot find.
	 */
	public MfsViewHolder(GameListAdapter adapter, View v) {
		this.adapter=adapter;

		mfsTitle = (TextView)v.findViewById(ResourceIds.game_list_item_mfs_title);
		mfsMessage = (TextView) v.findViewById(ResourceIds.text_mfs_message);
		mfsBadge = (TextView) v.findViewById(ResourceIds.mfs_icon_badge);
		panelContainer = v.findViewById(ResourceIds.panel_container);
	}
}
