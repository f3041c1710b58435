package com.meldelix.matching;

import android.content.Context;

import com.facebook.Response;
import com.facebook.Session;

/**
 * Ends a session-expire request: the Facebook session is closed and its token forgotten, the
 * cached Facebook user dropped, and the callback told whether the server took the request.
 */
class ExpireSessionCallback implements com.facebook.Request.Callback {
    final FacebookConnector connector;
    final Context context;
    final ResultCallback callback;

    ExpireSessionCallback(FacebookConnector connector, Context context, ResultCallback callback) {
        this.connector = connector;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onCompleted(Response response) {
        Session session = Session.getActiveSession();
        if (session != null) {
            session.closeAndClearTokenInformation();
        }
        connector.user = null;
        connector.clearCachedData(context);
        if (callback != null) {
            if (response.getError() == null) {
                callback.onSuccess();
            } else {
                callback.onFailure();
            }
        }
    }
}
