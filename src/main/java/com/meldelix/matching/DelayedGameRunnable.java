package com.meldelix.matching;

/** Utility runnable that finalizes the delayed game selection action. */
class DelayedGameRunnable implements Runnable
{
	final DelayedGameClickListener listener;

	/**
	 * Creates the runnable.
	 * 
	 * @param listener The click listener responsible for triggering this runnable.
	 */
	DelayedGameRunnable(DelayedGameClickListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void run()
	{
		// Runs after the click animation and reports the selection by game id through the delayed
		// path.
		listener.adapter.actions.onDelayedGameSelected(listener.game.getGameId());
	}
}
