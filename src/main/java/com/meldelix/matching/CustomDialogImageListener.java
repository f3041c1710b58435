package com.meldelix.matching;

import android.graphics.Bitmap;

import com.meldelix.wfframework.datamodel.WFCustomServerDialog$OnCustomDialogImageDownloadListener;

/** Utility callback that notifies the adapter that content has changed. */
class CustomDialogImageListener implements WFCustomServerDialog$OnCustomDialogImageDownloadListener
{
	final GameListAdapter adapter;

	/**
	 * Creates the callback.
	 * 
	 * @param adapter The adapter that will be notified if new content is obtained.
	 */
	CustomDialogImageListener(GameListAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onBitmapRetrieved(Bitmap bitmap)
	{
		// The bitmap itself is ignored. Redrawing the list lets rows pick up the new image.
		adapter.notifyDataSetChanged();
	}
}
