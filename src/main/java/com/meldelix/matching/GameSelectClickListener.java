package com.meldelix.matching;

import android.view.View;

import com.meldelix.wfframework.datamodel.WFGame;

/** Listens for clicks on a game and forwards the communication through the adapter. */
class GameSelectClickListener implements View.OnClickListener
{
	final GameListAdapter adapter;
	final WFGame game;

	/**
	 * Creates the listener.
	 * 
	 * @param adapter The adapter this listener is bound to.
	 * @param game The game this listener is bound to.
	 */
	GameSelectClickListener(GameListAdapter adapter, WFGame game)
	{
		this.adapter = adapter;
		this.game = game;
	}

	@Override
	public void onClick(View v)
	{
		// Only the game id is forwarded, and selection happens at once with no animation first.
		adapter.actions.onGameSelected(game.getGameId());
	}
}
