package com.meldelix.matching;

import android.view.View;

import com.meldelix.wfframework.datamodel.WFGame;

/** Listens for clicks on a game and forwards the communication through the adapter. */
class GameOpenClickListener implements View.OnClickListener
{
	final GameListAdapter adapter;
	final GameListViewHolder holder;
	final WFGame game;

	/**
	 * Creates the listener.
	 * 
	 * @param adapter The adapter this listener is bound to.
	 * @param holder The holder this listener is bound through.
	 * @param game The game this listener is bound to.
	 */
	GameOpenClickListener(GameListAdapter adapter, GameListViewHolder holder, WFGame game)
	{
		this.adapter = adapter;
		this.holder = holder;
		this.game = game;
	}

	@Override
	public void onClick(View v)
	{
		// In edit mode the whole holder animates. Otherwise only the clicked view does. Either
		// way, selection runs after the animation.
		if (adapter.isEditMode())
		{
			GameListAdapter.animateHolderThen(holder, new GameSelectRunnable(adapter, game));
		}
		else
		{
			GameListAdapter.animateViewThen(v, new GameSelectRunnable(adapter, game));
		}
	}
}
