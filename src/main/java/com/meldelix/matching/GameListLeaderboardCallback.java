/*
 * Receives a batch of leaderboard results for the game list. When the fragment still has an
 * activity, it stores the first result's reset date with the auth manager. It then posts a
 * LeaderboardUpdateRunnable to the UI thread to redraw the list; errors are ignored.
 */
package com.meldelix.matching;

import android.app.Activity;

import com.meldelix.wfframework.datamodel.WFLeaderboardBatchResult;
import com.meldelix.wfframework.datamodel.WFLeaderboardResult;
import com.meldelix.wfframework.ui.gamelist.GameListFragment;

public class GameListLeaderboardCallback implements ResultCallback2<WFLeaderboardBatchResult>
{
	final GameListFragment fragment;

	public GameListLeaderboardCallback(GameListFragment f) {
		fragment = f;
	}

	@Override
	public void onComplete(WFLeaderboardBatchResult result)
	{
		handleLeaderboardResult(result);
	}

	@Override
	public void onError(ErrorCode errorCode, String errorMessage) {

	}

	public void handleLeaderboardResult(WFLeaderboardBatchResult result)
	{
		//process our results
		final Activity activity = fragment.getActivity();

		if (activity != null)
		{
			//store the reset date of the first result
			if (result != null) {
				// Only the first result's reset date is kept. A null or empty batch skips storing
				// but still posts the UI refresh.
				if (result.getLeaderboardResults() != null && result.getLeaderboardResults().size() > 0)
				{
					ManagerRegistry.getAuthManager().setLeaderboardResetDate(((WFLeaderboardResult) result.getLeaderboardResults().get(0)).getResetDate());
				}
			}

			activity.runOnUiThread(new LeaderboardUpdateRunnable(this));
		}
	}
}
