/*
 * When run, passes a prepared new-permissions request to the stored session as a read-permission
 * request; the outcome comes back through the session's status callbacks, not through this
 * runnable.
 */
package com.meldelix.matching;

import com.facebook.Session;

/**
 * Asks the session for new permissions on the UI thread.
 */
class PermissionRequestRunnable implements Runnable {
    final FacebookConnector connector;
    final Session session;
    final Session.NewPermissionsRequest request;

    PermissionRequestRunnable(FacebookConnector connector, Session session, Session.NewPermissionsRequest request) {
        this.connector = connector;
        this.session = session;
        this.request = request;
    }

    @Override
    public void run() {
        session.requestNewReadPermissions(request);
    }
}
