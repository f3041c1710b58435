/*
 * Turns the response to fetchAppRequests into ScoredWord objects and gives them to cacheRequests,
 * then passes the raw response to the caller's callback. Entries that raise JSONException are
 * skipped. A missing response or graph object skips caching, but the callback is still called.
 */
package com.meldelix.matching;

import com.facebook.Request;
import com.facebook.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AppRequestsCallback implements Request.Callback {
    final Request.Callback callback;
    final AppRequestManager manager;

    AppRequestsCallback(AppRequestManager appRequestManager, Request.Callback callback) {
        this.manager = appRequestManager;
        this.callback = callback;
    }

    @Override
    public void onCompleted(Response response) {
        if (response != null && response.getGraphObject() != null) {
            JSONArray jSONArray = (JSONArray) response.getGraphObject().getProperty("data");
            // A missing data array counts as zero entries.
            int length = jSONArray == null ? 0 : jSONArray.length();
            ArrayList arrayList = new ArrayList(length);
            for (int i = 0; i < length; i++) {
                try {
                    JSONObject request = (JSONObject) jSONArray.get(i);
                    // Keeps only the text before the first underscore: "123_456" becomes "123",
                    // and a missing id becomes "0".
                    String id = request.optString("id", "0").split("_")[0];
                    String message = request.optString("message", "");
                    String data = request.optString("data");
                    JSONObject from = request.optJSONObject("from");
                    long senderId = 0;
                    String senderName = "";
                    if (from != null) {
                        senderId = from.optLong("id", 0L);
                        senderName = from.optString("name", "");
                    }
                    // When created_time is absent, it falls back to System.currentTimeMillis().
                    arrayList.add(new ScoredWord(id, message, data, senderId, senderName, request.optLong("created_time", System.currentTimeMillis())));
                } catch (JSONException e) {
                }
            }
            // cacheRequests sorts the list and may delete the entries it rejects.
            this.manager.cacheRequests(arrayList);
        }
        if (this.callback != null) {
            // The caller gets the original response, including a null one.
            this.callback.onCompleted(response);
        }
    }
}
