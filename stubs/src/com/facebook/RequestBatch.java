// Stand-in for the Facebook SDK (com.facebook.RequestBatch): a sign-in service that can't be had. Runs its
// requests in order, each request's callback first, then the batch's callbacks.
package com.facebook;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RequestBatch {

    public interface Callback {
        void onBatchCompleted(RequestBatch batch);
    }

    private final List<Request> requests = new ArrayList<Request>();
    private final List<Callback> callbacks = new ArrayList<Callback>();

    public RequestBatch(Request... requests) {
        this.requests.addAll(Arrays.asList(requests));
    }

    public void add(Request request) {
        requests.add(request);
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public int size() {
        return requests.size();
    }

    public void executeAsync() {
        StandInFacebook.post(new Runnable() {
            @Override
            public void run() {
                executeAndWait();
            }
        });
    }

    public void executeAndWait() {
        for (Request request : new ArrayList<Request>(requests)) {
            request.run();
        }
        for (Callback callback : new ArrayList<Callback>(callbacks)) {
            callback.onBatchCompleted(this);
        }
    }
}
