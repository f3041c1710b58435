/*
 * When run, starts the held Facebook request with executeAsync, so the request's own callback
 * receives the response.
 */
package com.meldelix.matching;

import com.facebook.Request;

/**
 * Sends the session-expire request from the UI thread.
 */
class ExpireRequestRunnable implements Runnable {
    final FacebookConnector connector;
    final Request request;

    ExpireRequestRunnable(FacebookConnector connector, Request request) {
        this.connector = connector;
        this.request = request;
    }

    @Override
    public void run() {
        request.executeAsync();
    }
}
