/*
 * Runnable that hands a user straight to an AttachResultHandler's apiCallback through notifyResult
 * with request id 0, skipping processResult.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFUser;

class ResultNotifier implements Runnable {

    final AttachResultHandler handler;
    final WFUser user;

    ResultNotifier(AttachResultHandler handler, WFUser user) {
        this.handler = handler;
        this.user = user;
    }

    @Override
    public void run() {
        handler.apiCallback.notifyResult(0, user);
    }

}
