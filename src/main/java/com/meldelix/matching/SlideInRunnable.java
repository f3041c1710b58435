package com.meldelix.matching;

import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;

/**
 * Utility UI Runnable wrapper for ViewGroup.startAnimation calls.
 */
final class SlideInRunnable implements Runnable
{
	final ViewGroup container;
	final TranslateAnimation animation;

	/**
	 * Creates the runnable.
	 * 
	 * @param container The ViewGroup.
	 * @param animation The TranslateAnimation to apply.
	 */
	SlideInRunnable(ViewGroup container, TranslateAnimation animation)
	{
		this.container = container;
		this.animation = animation;
	}

	@Override
	public void run()
	{
		// Lets the animation start be posted to a thread's queue instead of being called directly.
		container.startAnimation(animation);
	}
}
