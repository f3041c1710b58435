/*
 * Handles the result of resending a pending move for MoveSendTask. Success and failure both go to
 * the task's showSendError, so the sending dialog is dismissed either way, and the returned items
 * are not read.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFGameInventoryItem;

import java.util.List;

class MoveRetryCallback implements ResultCallback2 {
    final MoveSendTask task;

    MoveRetryCallback(MoveSendTask task) {
        this.task = task;
    }

    @Override
    public void onComplete(Object result) {
        this.handleItems((List)result);
    }

    @Override
    public void onError(ErrorCode error, String message) {
        this.task.showSendError();
    }

    public void handleItems(List<WFGameInventoryItem> items) {
        this.task.showSendError();
    }
}
