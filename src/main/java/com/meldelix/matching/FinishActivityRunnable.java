/*
 * Finishes the activity that hosts the exiting game's fragment. It does nothing when the fragment
 * is detached and getActivity returns null.
 */
package com.meldelix.matching;

import android.app.Activity;

class FinishActivityRunnable implements Runnable {

	final ExitGameRunnable exitRunnable;

	FinishActivityRunnable(ExitGameRunnable exitRunnable) {
		this.exitRunnable = exitRunnable;
	}

	@Override
	public void run() {
		Activity activity = exitRunnable.fragment.getActivity();
		if (activity != null) {
			activity.finish();
		}
	}
	
}
