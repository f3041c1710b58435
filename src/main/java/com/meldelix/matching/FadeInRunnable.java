/*
 * Makes the given view visible and enabled, then fades it in from fully transparent to fully
 * opaque over 1000 ms when run.
 */
package com.meldelix.matching;

import android.view.View;
import android.view.animation.AlphaAnimation;

import com.meldelix.wfframework.ui.user.UserLapsedFragment;

public class FadeInRunnable implements Runnable {
    final UserLapsedFragment fragment;
    final View view;

    public FadeInRunnable(final UserLapsedFragment fragment, final View view) {
        this.fragment = fragment;
        this.view = view;

    }

    @Override
    public void run() {

        this.view.setVisibility(View.VISIBLE);
        this.view.setEnabled(true);

        final AlphaAnimation an = new AlphaAnimation(0, 1);
        // Fill before and after keep alpha 0 applied until the fade starts and alpha 1 after it
        // ends, so the view neither flashes opaque first nor snaps back when done.
        an.setFillBefore(true);
        an.setDuration(1000);
        an.setFillAfter(true);

        this.view.startAnimation(an);
    }
}
