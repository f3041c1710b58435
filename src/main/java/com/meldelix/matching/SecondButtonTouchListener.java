/*
 * Tints the inbox's second call-to-action box on touch down, clears the tint on move, and on up
 * clears it and fires onSecondButtonClicked if the adapter's actions are set.
 */
package com.meldelix.matching;

import android.view.MotionEvent;
import android.view.View;

/** Handles touch events for the inbox's second call to action button. */
class SecondButtonTouchListener implements View.OnTouchListener
{
	final InboxViewHolder holder;
	final GameListAdapter adapter;

	SecondButtonTouchListener(GameListAdapter adapter, InboxViewHolder holder)
	{
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			holder.smsClickbox.setBackgroundColor(0xE5E5E5E5);
		else if (MotionEvent.ACTION_UP == event.getAction())
		{
			holder.smsClickbox.setBackgroundColor(0);
			if (this.adapter.actions != null)
				this.adapter.actions.onSecondButtonClicked();
			return false;
		}
		else if (MotionEvent.ACTION_MOVE == event.getAction())
		{
			holder.smsClickbox.setBackgroundColor(0);
			return false;
		}

		// Down and any other action are consumed; up and move return false so the view's own touch
		// handling still runs.
		return true;
	}
}
