package com.meldelix.matching;

/** Fetches a count on a background thread and passes it to the holder. */
class CountCallbackTask extends BackgroundTask<Void, Integer>
{
	final GameListAdapter adapter;
	final GameCounter counter;
	final InboxViewHolder listener;

	/**
	 * Creates the task.
	 * 
	 * @param adapter The adapter this task is bound to.
	 * @param counter Provides the count.
	 * @param listener Receives the count.
	 */
	CountCallbackTask(GameListAdapter adapter, GameCounter counter, InboxViewHolder listener)
	{
		this.adapter = adapter;
		this.counter = counter;
		this.listener = listener;
	}

	@Override
	protected Integer doInBackground(Void... voids)
	{
		return counter.getCount();
	}

	@Override
	protected void onPostExecute(Integer count)
	{
		// Unlike CountLoadTask, the count goes straight to the holder, not through the adapter.
		listener.updateBadgeCount(count);
	}
}
