package com.meldelix.matching;

import com.facebook.Session;
import com.facebook.SessionState;

import java.util.List;

/**
 * Ends a permission request: granted when the session now holds all of the permissions, an error
 * when the request failed, cancelled otherwise.
 */
class PermissionRequestCallback implements Session.StatusCallback {
    final FacebookConnector connector;
    final Session session;
    final PermissionCallback callback;
    final List<String> permissions;

    PermissionRequestCallback(FacebookConnector connector, Session session, PermissionCallback callback, List<String> permissions) {
        this.connector = connector;
        this.session = session;
        this.callback = callback;
        this.permissions = permissions;
    }

    @Override
    public void call(Session session, SessionState state, Exception exception) {
        if (callback == null) {
            return;
        }
        if (FacebookConnector.hasPermissions(permissions)) {
            callback.onGranted();
        } else if (exception != null) {
            callback.onError();
        } else {
            callback.onCancel();
        }
    }
}
