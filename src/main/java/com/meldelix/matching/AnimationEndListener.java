package com.meldelix.matching;

import android.view.animation.Animation;

/**
 * An animation listener for the end of an animation only; its start and repeats are ignored.
 */
abstract class AnimationEndListener implements Animation.AnimationListener
{
	@Override
	public void onAnimationStart(Animation animation)
	{
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}
}
