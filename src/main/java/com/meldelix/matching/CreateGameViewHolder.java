/*
 * Looks up the create-game button and its container once from a list row view, so callers can
 * reach them without searching the row again.
 */
package com.meldelix.matching;

import android.view.View;

public class CreateGameViewHolder {
	public final View createButtonContainer;
	public final View createButton;
	
	final GameListAdapter adapter;
	
	public CreateGameViewHolder(GameListAdapter adapter, View v) {
		this.adapter=adapter;

		createButtonContainer = v.findViewById(ResourceIds.game_list_item_game_create_button_container);
		createButton = v.findViewById(ResourceIds.game_list_item_game_create_button);				
	}
}
