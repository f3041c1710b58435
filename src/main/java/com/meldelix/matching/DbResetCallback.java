/*
 * Continues the reset by calling the thread's dbReset whether clearing account data succeeds or
 * fails, so a pending full reset still runs either way.
 */
package com.meldelix.matching;

class DbResetCallback implements ResultCallback2<Void> {
    final DbResetThread thread;

    DbResetCallback(DbResetThread dbResetThread) {
        this.thread = dbResetThread;
    }

    @Override
    public void onComplete(Void result) {
        complete(result);
    }

    @Override
    public void onError(ErrorCode errorCode, String str) {
        this.thread.dbReset();
    }

    public void complete(Void result) {
        this.thread.dbReset();
    }
}
