/*
 * Runs on the Timer's thread and calls restartPollTimer, which schedules the next poll for the
 * current game.
 */
package com.meldelix.matching;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {
    final AbstractGameFragment owner;

    RefreshTimerTask(AbstractGameFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.restartPollTimer();
    }
}
