package com.meldelix.matching;

import android.graphics.Bitmap;

/** Loads an avatar from the cache, downloading it if missing, and applies it to a holder. */
class AvatarLoadTask extends BackgroundTask<Void, Void>
{
	final GameListAdapter adapter;
	final String avatarKey;
	final OfferViewHolder holder;

	/**
	 * Creates the task.
	 * 
	 * @param adapter The GameListAdapter this callback is bound to.
	 * @param avatarKey The key used for avatar cache access and management.
	 * @param holder The OfferViewHolder that wants the avatar delivered.
	 */
	AvatarLoadTask(GameListAdapter adapter, String avatarKey, OfferViewHolder holder)
	{
		this.adapter = adapter;
		this.avatarKey = avatarKey;
		this.holder = holder;
	}

	@Override
	public Void doInBackground(Void... arguments)
	{
		// A cache hit is shown at once, with no download.
		Bitmap bitmap = AppServices.getImageCache().get(avatarKey);
		if (bitmap != null)
		{
			showBitmap(bitmap);
		}
		else
		{
			// On a miss, the download runs on this background thread. Its callback re-reads the
			// cache by the same key.
			new ImageDownloader(adapter.context, "0", avatarKey, avatarKey, new AvatarDownloadCallback(this)).run();
		}
		return null;
	}
	
	/**
	 * Shows the specified bitmap.
	 * 
	 * @param bitmap The new bitmap to display.
	 */
	void showBitmap(Bitmap bitmap)
	{
		// Called off the UI thread, so the holder is updated through a posted runnable.
		UiThread.runOnUiThread(new AvatarApplyRunnable(this, bitmap));
	}
}
