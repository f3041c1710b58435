/*
 * Asks the sync manager for an update and passes a FacebookRequestCallback holding this runnable,
 * so the callback can reach the fragment.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.gamelist.GameListFragment;

public class FacebookRequestRunnable implements Runnable
{
	final GameListFragment fragment;

	public FacebookRequestRunnable(GameListFragment f) {
		fragment = f;
	}

	@Override
	public void run() {
		ManagerRegistry.getSyncManager().requestUpdate(new FacebookRequestCallback(this));
	}
}
