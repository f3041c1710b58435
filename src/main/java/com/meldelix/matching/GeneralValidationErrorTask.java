/*
 * Runnable that delivers a ValidationError whose message is the general title string, read from
 * the supplied context at run time rather than at construction.
 */
package com.meldelix.matching;

import android.content.Context;

class GeneralValidationErrorTask implements Runnable {

    final GameCounter manager;
    final ResultCallback2 callback;
    final Context context;

    GeneralValidationErrorTask(GameCounter manager, ResultCallback2 callback, Context context) {
        this.manager = manager;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        callback.onError(ErrorCode.ValidationError, context.getString(AppStrings.error_message_general_title));
    }

}
