/*
 * When run, shows the message captured at construction as a toast in the fragment's context.
 */
package com.meldelix.matching;

import android.widget.Toast;

import com.meldelix.wfframework.ui.gamelist.GameListFragment;

public class ShowToastRunnable implements Runnable {
    final GameListFragment fragment;
    final String val$message;

    public ShowToastRunnable(GameListFragment gameListFragment, String message) {
        fragment = gameListFragment;
        val$message = message;
    }

    @Override
    public void run() {
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(fragment.getContext(), val$message, 0).show();
    }
}
