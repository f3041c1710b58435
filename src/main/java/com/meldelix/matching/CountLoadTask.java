package com.meldelix.matching;

/** Fetches a count on a background thread and hands it to the adapter for display. */
class CountLoadTask extends BackgroundTask<Void, Integer>
{
	final GameListAdapter adapter;
	final GameCounter counter;
	final FacebookViewHolder holder;

	/**
	 * Creates the task.
	 * 
	 * @param adapter The adapter that displays the count.
	 * @param counter Provides the count.
	 * @param holder The holder the count is shown in.
	 */
	CountLoadTask(GameListAdapter adapter, GameCounter counter, FacebookViewHolder holder)
	{
		this.adapter = adapter;
		this.counter = counter;
		this.holder = holder;
	}

	@Override
	protected Integer doInBackground(Void... voids)
	{
		// Runs off the UI thread, so a slow count does not block drawing.
		return counter.getCount();
	}

	@Override
	protected void onPostExecute(Integer count)
	{
		// The count goes back through the adapter, which updates the badge in the given holder.
		adapter.updateFacebookBadge(holder, count);
	}
}
