/*
 * Runnable whose only effect is completing the callback with a null result when run.
 */
package com.meldelix.matching;

class NullResultTask implements Runnable {

    final GameCounter manager;
    final ResultCallback2 callback;

    NullResultTask(GameCounter manager, ResultCallback2 callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onComplete(null);
    }

}
