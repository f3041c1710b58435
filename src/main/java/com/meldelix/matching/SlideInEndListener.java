package com.meldelix.matching;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Starts an animation on a container once another animation ends.
 */
final class SlideInEndListener extends AnimationEndListener
{
	final ViewGroup container;
	final TranslateAnimation animation;

	/**
	 * Creates the listener.
	 * 
	 * @param container ViewGroup to apply the animation to when triggered.
	 * @param animation Animation that gets applied.
	 */
	SlideInEndListener(ViewGroup container, TranslateAnimation animation)
	{
		this.container = container;
		this.animation = animation;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		// Starts the stored field, not the ended animation passed in. This chains the slide-in
		// after the previous animation.
		container.startAnimation(this.animation);
	}
}
