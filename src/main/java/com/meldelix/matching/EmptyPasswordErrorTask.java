/*
 * Runnable that reports a ValidationError with the empty-password message for an email change,
 * letting the failure be posted to another thread rather than raised inline.
 */
package com.meldelix.matching;

import android.content.Context;

class EmptyPasswordErrorTask implements Runnable {

    final GameCounter manager;
    final ResultCallback2 callback;
    final Context context;

    EmptyPasswordErrorTask(GameCounter manager, ResultCallback2 callback, Context context) {
        this.manager = manager;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        callback.onError(ErrorCode.ValidationError, context.getString(AppStrings.error_message_user_change_email_password_empty));
    }

}
