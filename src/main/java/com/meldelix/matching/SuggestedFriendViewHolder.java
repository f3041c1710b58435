/*
 * Holds the title and description of a suggested-friend row, plus a TileViewHolder built from the
 * same row. It exposes the tile holder through TileHolderProvider, so tile code can treat this row
 * like a game row.
 */
package com.meldelix.matching;

import android.view.View;
import android.widget.TextView;

public class SuggestedFriendViewHolder implements TileHolderProvider {
	public final TileViewHolder tileHolder;
	public final TextView suggestedFriendTitle;
	public final TextView suggestedFriendDescription;

	final GameListAdapter adapter;
	
	public SuggestedFriendViewHolder(GameListAdapter adapter, View v) {
		this.adapter=adapter;

		suggestedFriendTitle = (TextView)v.findViewById(ResourceIds.game_list_item_suggested_friend_title);
		suggestedFriendDescription = (TextView)v.findViewById(ResourceIds.game_list_item_suggested_friend_description);
		this.tileHolder = new TileViewHolder(adapter, v);
	}

	@Override
	public TileViewHolder getTileHolder() {
		return this.tileHolder;
	}
}
