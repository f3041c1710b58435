package com.meldelix.matching;

/**
 * Utility wrapper Runnable for use with the UI thread.
 */
class GameListRefreshRunnable implements Runnable
{
	final GameListLoadTask task;

	/**
	 * Creates the Runnable wrapper.
	 * 
	 * @param task The GameListLoadTask this runnable wraps.
	 */
	GameListRefreshRunnable(GameListLoadTask task)
	{
		this.task = task;
	}

	@Override
	public void run()
	{
		// Reaches the activity through the task, so the list refreshes for the activity that
		// started the load.
		task.activity.refreshList();
	}
}
