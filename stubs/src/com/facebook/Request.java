// Stand-in for the Facebook SDK (com.facebook.Request): a sign-in service that can't be had, so no network. A
// graph request is answered by StandInFacebook from what a run set up; async requests answer on the main looper.
package com.facebook;

import android.os.Bundle;

public class Request {

    public interface Callback {
        void onCompleted(Response response);
    }

    private final Session session;
    private final String graphPath;
    private final Bundle parameters;
    private final HttpMethod method;
    private Callback callback;

    public Request(Session session, String graphPath, Bundle parameters, HttpMethod method) {
        this(session, graphPath, parameters, method, null);
    }

    public Request(Session session, String graphPath, Bundle parameters, HttpMethod method, Callback callback) {
        this.session = session;
        this.graphPath = graphPath;
        this.parameters = parameters == null ? new Bundle() : parameters;
        this.method = method == null ? HttpMethod.GET : method;
        this.callback = callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public String getGraphPath() {
        return graphPath;
    }

    Session getSession() {
        return session;
    }

    Bundle getParameters() {
        return parameters;
    }

    HttpMethod getMethod() {
        return method;
    }

    /** Answers the request and hands the response to its callback. */
    Response run() {
        Response response = StandInFacebook.answer(this);
        if (callback != null) {
            callback.onCompleted(response);
        }
        return response;
    }

    public void executeAsync() {
        executeBatchAsync(this);
    }

    public static void executeBatchAsync(Request... requests) {
        executeBatchAsync(new RequestBatch(requests));
    }

    public static void executeBatchAsync(RequestBatch batch) {
        batch.executeAsync();
    }

    public static void executeBatchAndWait(Request... requests) {
        executeBatchAndWait(new RequestBatch(requests));
    }

    public static void executeBatchAndWait(RequestBatch batch) {
        batch.executeAndWait();
    }
}
