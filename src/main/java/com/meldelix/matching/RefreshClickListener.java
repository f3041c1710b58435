package com.meldelix.matching;

import android.view.View;

/** Listens for refresh button clicks and forwards a communication through the adapter. */
class RefreshClickListener implements View.OnClickListener
{
	final GameListAdapter adapter;

	/**
	 * Creates the listener.
	 * 
	 * @param adapter The adapter this listener is bound to.
	 */
	RefreshClickListener(GameListAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
		// actions may be null when no handler is attached. The click is then dropped.
		if (adapter.actions != null)
		{
			adapter.actions.onRefreshClicked();
		}
	}
}
