/*
 * Applies a finished game load, described by a GameEvent, to the game list fragment. It flags a
 * refresh when the event asks for one, notifies the account manager and ends loading. It then
 * chooses between the empty state, the secondary empty state and the normal list. Only the normal
 * list path records the first load, logs load time, hides the loading view, may open a new user's
 * game, completes a pending refresh and reports new games.
 */
package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.ui.gamelist.GameListFragment;

public class GameLoadRunnable implements Runnable
{
	final GameListFragment fragment;
	final GameEvent result;

	public GameLoadRunnable(GameListFragment fragment, GameEvent result) {
		this.fragment = fragment;
		this.result = result;
	}

	@Override
	public void run() {

        if (result.refresh)
        {
			GameListFragment.setNeedsRefresh(fragment, true);
        }

		ManagerRegistry.getAccountManager().notifyGamesLoaded();

		GameListFragment.onLoadFinished(fragment);

		// check if we have special displays of the list
		if (ManagerRegistry.getMoveManager().shouldShowEmptyState())
		{
			GameListFragment.showEmptyState(fragment);
			// The game count is told whether the event carried at least one game; a null list
			// counts as none.
			if (GameListFragment.isGameCountEnabled()) GameListFragment.updateGameCount(fragment, result.games != null && result.games.size()>0);
		}
		else if (ManagerRegistry.getMoveManager().shouldShowSecondaryEmptyState())
		{
			GameListFragment.showSecondaryEmptyState(fragment);
			if (GameListFragment.isGameCountEnabled()) GameListFragment.updateGameCount(fragment, result.games != null && result.games.size()>0);
		}
		else
		{
			// runs only on the first load
			if (!GameListFragment.hasLoadedGames(fragment) && AdConfig.getInstance().isFirstLoadActionEnabled())
			{
				fragment.onFirstGamesLoaded();
			}
			GameListFragment.setLoadedGames(fragment, true);

			Context context = fragment.getContext();
			// Duration is whole seconds since the load started, truncated by integer division; for
			// example, 2500 ms gives "2".
			String duration = String.valueOf((System.currentTimeMillis() - GameListFragment.getLoadStartTime(fragment)) / 1000);
			String connectionType = AppInfo.getNetworkType(context);
			String version = AppInfo.getVersionName(context);

			if (GameListFragment.isColdStart(fragment))
			{
				GameListFragment.setColdStart(fragment, false);
				AppServices.getEventTracker().track("server_performance_tracking", "game_load", "cold_start", connectionType, version, duration, null);
			}
			else
			{
				AppServices.getEventTracker().track("server_performance_tracking", "game_load", "background", connectionType, version, duration, null);
			}

			if (fragment.getFragmentListener() != null && fragment.getFragmentListener().getLoadingView() != null)
			{
				fragment.getFragmentListener().getLoadingView().hide();
			}

			// A new user is taken straight into a game only when the game count feature is off, at
			// least one game id arrived and no ids were removed. The game opened is the first id
			// the set's iterator returns.
			if (!GameListFragment.isGameCountEnabled() && fragment.isNewUser()
					&& result.gameIds != null && result.gameIds.size() > 0
					&& result.removedIds != null && result.removedIds.size() == 0)
			{
				long gameId = (Long) result.gameIds.iterator().next();
				ManagerRegistry.getGameManager().selectGame(gameId, fragment.gameCallback);

			}

            // onRefreshComplete reports whether there are games, either from before this load or
            // in this event.
            if (result.refresh && GameListFragment.isPendingRefresh(fragment))
            {
				GameListFragment.setPendingRefresh(fragment, false);
                fragment.onRefreshComplete(GameListFragment.hadGames(fragment) || result.games != null && result.games.size() > 0);
            }


			if (result.gameIds != null && !result.gameIds.isEmpty())
			{
				fragment.onNewGames(result.gameIds);
			}

			GameListFragment.setLastLoadTime(fragment, System.currentTimeMillis());
		}
	}
}
