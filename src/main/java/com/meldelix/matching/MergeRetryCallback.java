/*
 * Callback for one poll of the merge status: a fetched user completes the result callback,
 * AccountMergeInProgress reschedules the poll on the task's handler, and other errors go to the
 * base ApiCallback handling.
 */
package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.datamodel.WFUser;

class MergeRetryCallback extends ApiCallback<WFUser, WFUser> {

    final MergeRetryTask task;
    final Runnable retry;

    MergeRetryCallback(MergeRetryTask task, Context context, ResultCallback2 callback, Runnable retry) {
        super(context, callback);
        this.task = task;
        this.retry = retry;
    }

    @Override
    public void processResult(int requestId, WFUser user) {
        // Ignore results
    }

    @Override
    public void notifyResult(int requestId, WFUser user) {
        // Success ends polling, since nothing is posted again.
        resultCallback.onComplete(user);
    }

    @Override
    public void onError(int requestId, ApiErrorCode apiErrorCode, String errorMessage) {
        if (apiErrorCode == ApiErrorCode.AccountMergeInProgress) {
            // Check the merge again in 2 seconds
            task.handler.postDelayed(retry, 2000);
        } else {
            super.onError(requestId, apiErrorCode, errorMessage);
        }
    }

}
