/*
 * Bundles what promptDelete hands to onPromptDelete: the manager, the original request list, the
 * caller's listener, and a public results list that starts empty.
 */
package com.meldelix.matching;

import java.util.ArrayList;
import java.util.List;

class AppRequestResult implements AppRequestListener {
    final RequestActionListener listener;
    final List requests;
    public List<ScoredWord> results;
    final AppRequestManager manager;

    AppRequestResult(AppRequestManager appRequestManager, List list, RequestActionListener requestActionListener) {
        this.manager = appRequestManager;
        this.requests = list;
        this.listener = requestActionListener;
        this.results = new ArrayList();
    }
}
