/*
 * Runnable that completes the callback with null, letting a bare success be posted to another
 * thread.
 */
package com.meldelix.matching;

class NullResultNotifier implements Runnable {

    final GameCounter manager;
    final ResultCallback2 callback;

    NullResultNotifier(GameCounter manager, ResultCallback2 callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onComplete(null);
    }

}
