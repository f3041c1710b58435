package com.meldelix.matching;

import com.meldelix.wfframework.ui.gamelist.GameListActivity;

/** Notifies the activity when a refresh finishes, successfully or not. */
public class GameListRefreshCallback implements ResultCallback2
{
	final GameListActivity activity;
	
	/**
	 * Creates the callback.
	 * 
	 * @param activity The activity to notify.
	 */
	public GameListRefreshCallback(GameListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onComplete(Object result)
	{
		// The result is expected to be null. Only completion matters.
		onRefreshComplete((Void) result);
	}

	@Override
	public void onError(ErrorCode errorCode, String message)
	{
		// Failure also finishes the refresh, so an error does not leave the list in its refreshing
		// state.
		GameListActivity.finishRefresh(activity);
	}

	/**
	 * Tells the activity that the refresh has finished.
	 * 
	 * @param result Unused. Here to fulfill the ResultCallback contract.
	 */
	public void onRefreshComplete(Void result)
	{
		GameListActivity.finishRefresh(activity);
	}
}
