/*
 * Shows the message from a failed game-state load as a short toast, using the activity of the
 * fragment behind the callback.
 */
package com.meldelix.matching;

import android.widget.Toast;

class GameStateErrorToastRunnable implements Runnable {
    final GameStateCallback owner;
    final String message;

    GameStateErrorToastRunnable(GameStateCallback owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(owner.owner.getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
