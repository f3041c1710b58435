/*
 * Bridges a success or failure outcome to the UI thread: both post a UiCompletionTask, so the
 * caller's callback sees a null success and the manager's sync is finished either way.
 */
package com.meldelix.matching;

class UiThreadListener implements ResultCallback {

    final GameCounter manager;
    final ResultCallback2 callback;

    UiThreadListener(GameCounter manager, ResultCallback2 callback) {
        this.manager = manager;
        this.callback = callback;
    }

    private void notifyUiComplete() {
        UiThread.runOnUiThread(new UiCompletionTask(this));
    }

    @Override
    public void onSuccess() {
        notifyUiComplete();
    }

    @Override
    public void onFailure() {
        notifyUiComplete();
    }

}
