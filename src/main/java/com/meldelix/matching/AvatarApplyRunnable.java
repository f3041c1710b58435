package com.meldelix.matching;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * Applies an avatar Bitmap to an OfferViewHolder during AvatarLoadTask execution.
 */
class AvatarApplyRunnable implements Runnable
{
	final AvatarLoadTask task;
	final Bitmap bitmap;

	/**
	 * Creates the runnable.
	 * 
	 * @param task The AvatarLoadTask this runnable is bound to.
	 * @param bitmap The Bitmap to apply.
	 */
	AvatarApplyRunnable(AvatarLoadTask task, Bitmap bitmap)
	{
		this.task = task;
		this.bitmap = bitmap;
	}

	@Override
	public void run()
	{
		// only apply if the holder still shows this key
		if (task.avatarKey.equals(task.holder.offerKey))
		{
			// Passing the resources sets the drawable's density to the screen. The list then
			// redraws to show it.
			DrawableCache.setDrawable(task.holder.panelContainer, new BitmapDrawable(task.adapter.context.getResources(), bitmap));
			task.adapter.notifyDataSetChanged();
		}
	}
}
