/*
 * Runs after a game list load fails: it ends the fragment's loading state, hides the listener's
 * loading view when there is one, and logs a failed game_load event.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.gamelist.GameListFragment;

public class GameListLoadFailedRunnable implements Runnable
{
	final GameListFragment fragment;

	public GameListLoadFailedRunnable(GameListFragment f) {
		fragment = f;
	}

	@Override
	public void run()
	{
		GameListFragment.onLoadFinished(fragment);

		if (fragment.getFragmentListener() != null && fragment.getFragmentListener().getLoadingView() != null){
			fragment.getFragmentListener().getLoadingView().hide();
		}

		// The first failure after a cold start is logged as cold_start and clears the flag, so
		// later failures are logged as background.
		if (GameListFragment.isColdStart(fragment))
		{
			GameListFragment.setColdStart(fragment, false);
			AppServices.getEventTracker().track("server_performance_tracking", "game_load", "cold_start", "failed", null, "1", null);
		}
		else
		{
			AppServices.getEventTracker().track("server_performance_tracking", "game_load", "background", "failed", null, "1", null);
		}
	}
}
