/*
 * Reloads games, passing false, only when the network is connected, and refreshes the game count
 * whenever that feature is enabled, even offline.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.gamelist.GameListFragment;

public class ResumeRefreshRunnable implements Runnable
{
	final GameListFragment fragment;

	public ResumeRefreshRunnable(GameListFragment f) {
		fragment = f;
	}

	@Override
	public void run() {
        if (NetworkUtils.isConnected(fragment.getContext())) {
			fragment.loadGames(false);
        }

		if (GameListFragment.isGameCountEnabled()) GameListFragment.refreshGameCount(fragment);
	}
}
