package com.meldelix.matching;

/**
 * Runnable for notifying if there is an error with user loading
 */
class ErrorNotifyRunnable
    implements Runnable
{
    final SessionHelper owner;
    final ResultCallback2 callback;

    ErrorNotifyRunnable(SessionHelper owner, ResultCallback2 callback)
    {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run()
    {
        // A null callback drops the error. The code reported is always UnknownServerFailure.
        if (null != callback) {
            callback.onError(ErrorCode.UnknownServerFailure, "A current user is required");
        }
    }
}
