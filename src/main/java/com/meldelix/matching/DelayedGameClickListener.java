package com.meldelix.matching;

import android.view.View;

import com.meldelix.wfframework.datamodel.WFGame;

/** Listens for clicks on a game and forwards the communication through the adapter. Game selection is delayed until an animation completes. */
class DelayedGameClickListener implements View.OnClickListener
{
	final GameListAdapter adapter;
	final WFGame game;

	/**
	 * Creates the listener.
	 * 
	 * @param adapter The adapter this listener is bound to.
	 * @param game The game this listener is bound to.
	 */
	DelayedGameClickListener(GameListAdapter adapter, WFGame game)
	{
		this.adapter = adapter;
		this.game = game;
	}

	@Override
	public void onClick(View v)
	{
		// Selection waits for the click animation. DelayedGameRunnable then reads adapter and game
		// from this listener.
		GameListAdapter.animateViewThen(v, new DelayedGameRunnable(this));
	}
}
