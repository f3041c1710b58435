/*
 * Runs after a previous step and always calls gameCounter.save again with the stored key, value
 * and callback and a final true argument. Completion and error take the same path.
 */
package com.meldelix.matching;

class SaveRetryCallback implements ResultCallback2<Void> {
    final GameCounter gameCounter;
    final ResultCallback2 callback;
    final String key;
    final String value;

    SaveRetryCallback(GameCounter gameCounter, String str, String str2, ResultCallback2 callback) {
        this.gameCounter = gameCounter;
        this.key = str;
        this.value = str2;
        this.callback = callback;
    }

    @Override
    public void onComplete(Void result) {
        complete(result);
    }

    // Retries whether the previous step succeeded or failed
    @Override
    public void onError(ErrorCode errorCode, String str) {
        this.gameCounter.save(this.key, this.value, this.callback, true);
    }

    public void complete(Void result) {
        // The stored callback, not this one, receives the outcome of the repeated save.
        this.gameCounter.save(this.key, this.value, this.callback, true);
    }
}
