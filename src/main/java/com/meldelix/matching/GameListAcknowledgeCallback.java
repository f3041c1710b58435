/*
 * On completion, tells the fragment's listener that the fragment was acknowledged; errors are
 * ignored.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.gamelist.GameListFragment;

public class GameListAcknowledgeCallback implements ResultCallback2<Void>
{
	final GameListFragment fragment;

	public GameListAcknowledgeCallback(GameListFragment f) {
		fragment = f;
	}

	@Override
	public void onComplete(Void result)
	{
		onAcknowledged(result);
	}

	@Override
	public void onError(ErrorCode errorCode, String errorMessage)
	{
    }

	public void onAcknowledged(Void result)
	{
		// With no listener set, completion does nothing.
		if (fragment.getFragmentListener() != null)
		{
			fragment.getFragmentListener().onAcknowledged(fragment);
		}
	}
}
