package com.meldelix.matching;

import com.meldelix.wfframework.ui.gamelist.GameListActivity;

/** Background task that takes a few actions required to refresh the game list data source. */
public class GameListLoadTask extends BackgroundTask<Void, Void>
{
	final GameListActivity activity;

	/**
	 * Creates the task.
	 * 
	 * @param activity The activity this task is bound to.
	 */
	public GameListLoadTask(GameListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params)
	{
		// Runs off the UI thread in this order: the merge refresh, analytics, then the game fetch
		// for this activity.
		ManagerRegistry.getMergeManager().refresh();
		ManagerRegistry.getMoveManager();
		AnalyticsTracker.trackListLoad();
		AppServices.getSessionManager().fetchGames(activity);
		return null;
	}

	@Override
	protected void onPostExecute(Void result)
	{
		// The list refresh is posted through UiThread, after all background steps have returned.
		UiThread.runOnUiThread(new GameListRefreshRunnable(this));
	}
}
