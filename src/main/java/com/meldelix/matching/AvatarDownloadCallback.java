package com.meldelix.matching;

import android.graphics.Bitmap;

/**
 * Avatar load completion callback. Simply obtains the bitmap and calls showBitmap.
 */
class AvatarDownloadCallback implements DownloadListener
{
	final AvatarLoadTask task;

	/**
	 * Creates the callback.
	 * 
	 * @param task The AvatarLoadTask to use.
	 */
	AvatarDownloadCallback(AvatarLoadTask task)
	{
		this.task = task;
	}

	@Override
	public void onDownloadFinished(String url, Object requestKey, DownloadStatus status)
	{
		// Any status except an error re-reads the cache by key. An error leaves the holder
		// unchanged.
		if (status != DownloadStatus.DownloadStatusError)
		{
			Bitmap bitmap = AppServices.getImageCache().get(task.avatarKey);
			task.showBitmap(bitmap);
		}
	}
}
