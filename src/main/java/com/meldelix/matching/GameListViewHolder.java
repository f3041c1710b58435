/*
 * Gathers every view of one game row once, from its text labels and counters to the tile and move
 * indicator. It also builds a nested TileViewHolder from the same row, and exposes it through
 * TileHolderProvider so tile code can reach it without knowing the row type.
 */
package com.meldelix.matching;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class GameListViewHolder implements TileHolderProvider {
	
	public final TextView title;
	public final TextView nudge;
	public final TextView detail;
	public final TextView detailTime;
	public final TextView rematch;
	public final ImageView tile;
	public final TextView chatCount;
	public final TextView delete;
	public final View moveUserIndicator;
	public final View panelContainer;
	public final TextView pendingGiftsCount;

	public final TileViewHolder tileHolder;
	
	final GameListAdapter adapter;
	
	public GameListViewHolder(GameListAdapter adapter, View v) {
		this.adapter=adapter;

		// The nested holder searches the same row view, so tile and tileHolder.tileImage both come
		// from the game_list_item_tile lookup and refer to one view.
		this.tileHolder = new TileViewHolder(adapter, v);
		title = (TextView) v.findViewById(ResourceIds.game_list_item_title);
		nudge = (TextView) v.findViewById(ResourceIds.game_list_item_nudge);
		detail = (TextView) v.findViewById(ResourceIds.game_list_item_detail);
		rematch = (TextView) v.findViewById(ResourceIds.game_list_item_rematch);
		tile = (ImageView) v.findViewById(ResourceIds.game_list_item_tile);
		chatCount = (TextView) v.findViewById(ResourceIds.game_list_item_chat_count);
		delete = (TextView) v.findViewById(ResourceIds.game_list_item_delete);
		moveUserIndicator = v.findViewById(ResourceIds.game_list_item_move_user_indicator);
		panelContainer = v.findViewById(ResourceIds.panel_container);
		detailTime = (TextView) v.findViewById(ResourceIds.game_list_item_detail_time);		
		// The view is looked up as a plain View first and cast only when found, so the field is
		// null for layouts without the gift counter.
		final View pendingGiftsCountView = v.findViewById(ResourceIds.game_list_item_pending_gifts_count);
		pendingGiftsCount = pendingGiftsCountView != null ? (TextView) pendingGiftsCountView : null;
	}

	@Override
	public TileViewHolder getTileHolder() {
		return this.tileHolder;
	}
}
