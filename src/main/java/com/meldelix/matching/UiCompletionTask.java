/*
 * Completes the listener's callback with null, then calls finishSync on its manager, in that
 * order.
 */
package com.meldelix.matching;

class UiCompletionTask implements Runnable {

    final UiThreadListener listener;

    UiCompletionTask(UiThreadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.callback.onComplete(null);
        listener.manager.finishSync();
    }

}
