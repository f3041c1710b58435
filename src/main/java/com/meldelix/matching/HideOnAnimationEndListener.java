package com.meldelix.matching;

import android.view.View;
import android.view.animation.Animation;

/**
 * Sets a View's visibility to GONE once an animation ends, then runs an action.
 */
final class HideOnAnimationEndListener extends AnimationEndListener
{
	final View view;
	final Runnable endAction;
	
	/**
	 * Creates the listener.
	 * 
	 * @param view The view to hide.
	 * @param endAction The action to run after hiding the view.
	 */
	HideOnAnimationEndListener(View view, Runnable endAction)
	{
		this.view = view;
		this.endAction = endAction;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		// The view is hidden before endAction runs, so the action sees it GONE and out of layout.
		view.setVisibility(View.GONE);
		endAction.run();
	}
}
