package com.meldelix.matching;

import android.widget.Toast;

/**
 * Reaches the fragment through GameStateCallback so the error toast is shown on the UI thread.
 */
class ErrorToastRunnable2 implements Runnable {
    final GameStateCallback owner;
    final String message;

    ErrorToastRunnable2(GameStateCallback owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(owner.owner.getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
