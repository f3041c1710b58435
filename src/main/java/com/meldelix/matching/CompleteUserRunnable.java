/*
 * Runnable that calls onComplete on the callback with the stored WFUser, on whichever thread runs
 * it.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFUser;

class CompleteUserRunnable implements Runnable {
    final GameCounter gameCounter;
    final ResultCallback2<WFUser> callback;
    final WFUser user;

    CompleteUserRunnable(GameCounter gameCounter, ResultCallback2<WFUser> callback, WFUser user) {
        this.gameCounter = gameCounter;
        this.callback = callback;
        this.user = user;
    }

    @Override
    public void run() {
        this.callback.onComplete(this.user);
    }
}
