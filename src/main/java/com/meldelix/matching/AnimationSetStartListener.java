package com.meldelix.matching;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

/**
 * Handles starting an animation set once another animation completes.
 */
final class AnimationSetStartListener extends AnimationEndListener
{
	final View view;
	final AnimationSet set;
	
	/**
	 * Creates the listener.
	 * 
	 * @param view The view that will receive the animation set.
	 * @param set The animation set to apply.
	 */
	AnimationSetStartListener(View view, AnimationSet set)
	{
		this.view = view;
		this.set = set;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		// The set starts only when the earlier animation ends, so the two never overlap on this
		// view.
		view.startAnimation(set);
	}
}
