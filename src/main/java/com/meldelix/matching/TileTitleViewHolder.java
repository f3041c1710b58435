/*
 * Pairs a row's title with a TileViewHolder built from the same row view, but does not implement
 * TileHolderProvider.
 */
package com.meldelix.matching;

import android.view.View;
import android.widget.TextView;

public class TileTitleViewHolder {
	public final TileViewHolder tileHolder;
	public final TextView title;

	final GameListAdapter adapter;
	
	public TileTitleViewHolder(GameListAdapter adapter, View v) {
		this.adapter=adapter;

		title = (TextView)v.findViewById(ResourceIds.game_list_item_title);
		this.tileHolder = new TileViewHolder(adapter, v);
	}
		
}
