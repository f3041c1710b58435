package com.meldelix.matching;

import android.view.View;

/** Listens for menu button clicks and forwards a communication through the adapter. */
class MenuActionClickListener implements View.OnClickListener
{
	final GameListAdapter adapter;

	/**
	 * Creates the listener.
	 * 
	 * @param adapter The adapter this listener is bound to.
	 */
	MenuActionClickListener(GameListAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
		// Forwards to the adapter's actions handler. The clicked view is ignored.
		adapter.actions.onMenuActionClicked();
	}
}
