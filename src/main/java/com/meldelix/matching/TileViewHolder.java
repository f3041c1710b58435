/*
 * Caches the tile image, value, letter and activity indicator of a row that shows a tile. The
 * game, suggested-friend and title-tile holders each build one from their own row view.
 */
package com.meldelix.matching;

import android.view.View;
import android.widget.TextView;

import com.meldelix.wfframework.ui.widget.FacebookImageView;

public class TileViewHolder {
	public final FacebookImageView tileImage;
	public final TextView tileValue;
	public final TextView tileLetter;
	public final View activityIndicator;

	final GameListAdapter adapter;
	
	public TileViewHolder(GameListAdapter adapter, View v) {
		this.adapter=adapter;

		// This view must be a FacebookImageView, or the cast throws.
		tileImage = (FacebookImageView) v.findViewById(ResourceIds.game_list_item_tile);
		activityIndicator = v.findViewById(ResourceIds.game_list_item_activity_indicator);
		tileValue = (TextView) v.findViewById(ResourceIds.game_list_item_tile_value);
		tileLetter = (TextView) v.findViewById(ResourceIds.game_list_item_tile_letter);
	}
	
}
