/*
 * Runnable that reports FacebookUserNotFound with the generic attach-failed message, reading the
 * string from the manager's context when run.
 */
package com.meldelix.matching;

class FacebookUserNotFoundNotifier implements Runnable {

    final GameCounter manager;
    final ResultCallback2 callback;

    FacebookUserNotFoundNotifier(GameCounter manager, ResultCallback2 callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onError(ErrorCode.FacebookUserNotFound, manager.getContext().getString(AppStrings.error_message_facebook_attach_failed_unknown_error));
    }

}
