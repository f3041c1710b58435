/*
 * Keeps a local cache of the user's Facebook app requests as ScoredWord objects and deletes the
 * ones it does not keep. fetchAppRequests loads the user's apprequests list, and
 * AppRequestsCallback parses it and passes it to cacheRequests. fetchRequestsByIds sends one GET
 * per unknown id in a batch. IndividualRequestCallback queues each response in pendingResponses,
 * then BatchCallback calls flushResponses, which parses them and caches them. cacheRequests,
 * getCachedRequests, isAutoPopupSuppressed and DeleteBatchCallback all lock on requestsById while
 * they touch the cache. Requests run asynchronously when called on the UI thread and block the
 * caller otherwise.
 */
package com.meldelix.matching;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestBatch;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphObject;
import com.meldelix.wfframework.ui.gifts.GiftInboxFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class AppRequestManager {
    static final String TAG = AppRequestManager.class.getSimpleName();
    /**
     * Holds the buildKey strings of the cached requests. cacheRequests checks it to reject
     * duplicates, and DeleteBatchCallback removes entries so a request can be admitted again.
     */
    Set<String> requestIds = new HashSet();
    /**
     * Keyed by ScoredWord.getName(). For fetched requests this is the request id from
     * AppRequestsCallback or the graph path from parseResponse, and it is the Graph path used for
     * DELETE.
     */
    Map<String, ScoredWord> requestsById = new HashMap();
    /**
     * Request ids already counted by isAutoPopupSuppressed; entries are only ever added.
     */
    private final Set<String> shownIds = new HashSet<String>();
    /**
     * Set by markDirty and read by isDirty; no method in this class resets it.
     */
    protected boolean dirty = false;
    /**
     * Filled by IndividualRequestCallback while a batch runs and emptied by flushResponses once it
     * completes; it has no lock of its own.
     */
    List<Response> pendingResponses = new ArrayList();
    /**
     * One instance is shared by every individual GET that fetchRequestsByIds creates.
     */
    private Request.Callback individualCallback = new IndividualRequestCallback(this);

    public boolean isSessionActive() {
        return AppServices.getFacebookConnector().isLoggedIn();
    }

    protected String buildKey(ScoredWord scoredWord) {
        // Joins the timestamp and the whitespace-free avatar URL. A timestamp of 42 with the URL
        // "x y" gives "42;xy", and a null avatar URL throws NullPointerException.
        return String.format("%s;%s", String.valueOf(scoredWord.getTimestamp()), scoredWord.getAvatarUrl().replaceAll("\\s", ""));
    }

    public int getMaxPending() {
        // Caps how many non-pending requests cacheRequests keeps at once.
        return 10;
    }

    // Caches new eligible requests up to the limit; the rest that are not cached get deleted
    public void cacheRequests(List<ScoredWord> list) {
        // Collects the rejected requests, which are deleted on the server after the lock is
        // released.
        List<ScoredWord> arrayList = new ArrayList<>();
        // Sorts the caller's list in place. When the cap is reached, the requests that sort first
        // are the ones admitted.
        Collections.sort(list);
        int i = 0;
        synchronized (this.requestsById) {
            // Counts the cached requests that are not pending. With the default isPending, which
            // always returns true, this stays 0 and the cap below never applies.
            for (ScoredWord scoredWord : this.requestsById.values()) {
                if (!isPending(scoredWord)) {
                    i++;
                }
            }
            for (ScoredWord scoredWord2 : list) {
                String key = buildKey(scoredWord2);
                // Admits a request only if it is eligible, its key is new, and fewer than
                // getMaxPending non-pending requests are held. For example, with 10 non-pending
                // requests already cached, a new non-pending one is rejected.
                if (isEligible(scoredWord2) && !this.requestIds.contains(key) && i < getMaxPending()) {
                    // Runs while the lock on requestsById is held, so overrides must not block on
                    // the cache.
                    onRequestAdded(scoredWord2);
                    this.requestsById.put(scoredWord2.getName(), scoredWord2);
                    this.requestIds.add(key);
                    if (!isPending(scoredWord2)) {
                        i++;
                    }
                } else if (!this.requestsById.containsKey(scoredWord2.getName())) {
                    arrayList.add(scoredWord2);
                }
            }
        }
        // Deletion runs outside the lock with no callback; DeleteBatchCallback later drops the
        // entries from both maps.
        if (arrayList.size() > 0) {
            deleteRequests(arrayList, null);
        }
    }

    public List<ScoredWord> getCachedRequests() {
        ArrayList arrayList;
        synchronized (this.requestsById) {
            // Returns a snapshot copy, so callers can iterate without holding the lock.
            arrayList = new ArrayList(this.requestsById.values());
        }
        return arrayList;
    }

    public int size() {
        // Reads the map without taking the lock.
        return this.requestsById.size();
    }

    public void fetchRequestsByIds(String[] ids, RequestBatch.Callback callback) {
        // With no session, the callback is called at once with a null batch.
        if (!isSessionActive()) {
            if (callback != null) {
                callback.onBatchCompleted(null);
                return;
            }
            return;
        }
        int length = ids.length;
        RequestBatch requestBatch = new RequestBatch();
        // The same bundle is shared by every request in the batch. date_format=U asks the Graph
        // API for Unix-time dates, which parseResponse casts to Number.
        Bundle bundle = new Bundle(1);
        bundle.putString("date_format", "U");
        for (int i = 0; i < length; i++) {
            // Skips ids that are already cached; this check does not take the lock.
            if (!this.requestsById.containsKey(ids[i])) {
                requestBatch.add(new Request(Session.getActiveSession(), ids[i], bundle, HttpMethod.GET, this.individualCallback));
            }
        }
        if (requestBatch.size() > 0) {
            // Added after the individual requests, so flushResponses sees their queued responses.
            requestBatch.addCallback(new BatchCallback(this, callback, requestBatch));
            if (UiThread.isCallingOnUiThread()) {
                Request.executeBatchAsync(requestBatch);
            } else {
                Request.executeBatchAndWait(requestBatch);
            }
        } else if (callback != null) {
            callback.onBatchCompleted(requestBatch);
        }
    }

    public void fetchAppRequests(Request.Callback callback) {
        // With no session, the callback is called at once with a null response.
        if (!isSessionActive()) {
            if (callback != null) {
                callback.onCompleted(null);
                return;
            }
            return;
        }
        long userId = AppServices.getFacebookConnector().getAdStatus().getFacebookId();
        Bundle bundle = new Bundle(1);
        bundle.putString("date_format", "U");
        // The Graph path is the user's Facebook id followed by /apprequests, for example
        // "123/apprequests".
        Request request = new Request(Session.getActiveSession(), userId + "/apprequests", bundle, HttpMethod.GET, new AppRequestsCallback(this, callback));
        if (UiThread.isCallingOnUiThread()) {
            Request.executeBatchAsync(request);
        } else {
            Request.executeBatchAndWait(request);
        }
    }

    final void flushResponses() {
        // Responses that parse to null are dropped.
        ArrayList arrayList = new ArrayList(this.pendingResponses.size());
        for (Response response : this.pendingResponses) {
            ScoredWord parsed = parseResponse(response);
            if (parsed != null) {
                arrayList.add(parsed);
            }
        }
        // The queue is cleared before caching, so the next batch starts empty.
        this.pendingResponses.clear();
        cacheRequests(arrayList);
    }

    protected ScoredWord parseResponse(Response response) {
        // Returns null when the response, its request path or its graph object is missing.
        if (response == null || response.getRequest().getGraphPath() == null || response.getGraphObject() == null) {
            return null;
        }
        String graphPath = response.getRequest().getGraphPath();
        GraphObject graphObject = response.getGraphObject();
        String data = (String) graphObject.getProperty("data");
        String message = (String) graphObject.getProperty("message");
        JSONObject from = (JSONObject) graphObject.getProperty("from");
        // The sender id defaults to 0 and the name to "?" when absent.
        long optLong = from.optLong("id", 0L);
        return new ScoredWord(graphPath, message, data, optLong, from.optString("name", "?"), ((Number) graphObject.getProperty("created_time")).longValue());
    }

    /**
     * Hook called once for each admitted request, while cacheRequests holds the lock; it does
     * nothing here.
     */
    protected void onRequestAdded(ScoredWord scoredWord) {
    }

    /**
     * Hook that does nothing here. promptDelete passes it a copy of the list and an
     * AppRequestResult.
     */
    protected void onPromptDelete(Activity activity, List<ScoredWord> list, AppRequestListener appRequestListener) {
    }

    public boolean isEligible(ScoredWord scoredWord) {
        return true;
    }

    public boolean isPending(ScoredWord scoredWord) {
        return true;
    }

    /**
     * Uses the sync manager's isPending rather than this class's. Returns {pending, other}, so
     * three requests with one pending give {1, 2}.
     */
    public int[] countByState(List<ScoredWord> list) {
        int i = 0;
        int i2 = 0;
        for (ScoredWord scoredWord : list) {
            if (ManagerRegistry.getSyncManager().isPending(scoredWord)) {
                i++;
            } else {
                i2++;
            }
        }
        return new int[]{i, i2};
    }

    public int[] countAll() {
        return countByState(getCachedRequests());
    }

    /**
     * Loads the user's app requests afresh; the callback gets the raw response.
     */
    public void requestUpdate(Request.Callback callback) {
        fetchAppRequests(callback);
    }

    /**
     * The inbox opens by itself once for each request: suppressed unless the cache holds one that
     * was not there at the last check. The check counts the cached requests as shown.
     */
    public boolean isAutoPopupSuppressed() {
        synchronized (this.requestsById) {
            // An empty cache counts as all shown, so it returns true. With cache {a} and nothing
            // shown, it returns false once and then true.
            boolean shown = this.shownIds.containsAll(this.requestsById.keySet());
            this.shownIds.addAll(this.requestsById.keySet());
            return shown;
        }
    }

    /**
     * Accepting consumes the requests: one DELETE each, in one batch. The cache drops them when the
     * batch completes, and the inbox hears of each request and of the batch.
     */
    public void acceptGifts(Activity activity, List<ScoredWord> gifts, GiftInboxFragment fragment) {
        RequestBatch requestBatch = new RequestBatch();
        for (ScoredWord gift : gifts) {
            // Makes no session check; every DELETE uses Session.getActiveSession().
            requestBatch.add(new Request(Session.getActiveSession(), gift.getName(), null, HttpMethod.DELETE, new GiftRequestCallback(fragment)));
        }
        if (requestBatch.size() == 0) {
            // With no gifts, the fragment is told at once and no batch runs.
            fragment.onGiftRequestDone();
            return;
        }
        // The cache cleanup is registered before the fragment's batch callback.
        requestBatch.addCallback(new DeleteBatchCallback(this, gifts, null));
        requestBatch.addCallback(new GiftBatchCallback(fragment));
        // Always runs asynchronously, whatever the calling thread, unlike deleteRequests.
        requestBatch.executeAsync();
    }

    public void deleteRequests(List<ScoredWord> list, DeleteCallback deleteCallback) {
        RequestBatch requestBatch = new RequestBatch();
        for (ScoredWord scoredWord : list) {
            // DeleteRequestCallback ignores each result, so entries leave the cache even if a
            // DELETE fails.
            requestBatch.add(new Request(Session.getActiveSession(), scoredWord.getName(), null, HttpMethod.DELETE, new DeleteRequestCallback(this)));
        }
        requestBatch.addCallback(new DeleteBatchCallback(this, list, deleteCallback));
        // A cleanup callback is attached even to an empty batch, but it runs only if the batch is
        // executed.
        if (requestBatch.size() > 0) {
            if (UiThread.isCallingOnUiThread()) {
                requestBatch.executeAsync();
            } else {
                requestBatch.executeAndWait();
            }
        } else if (deleteCallback != null) {
            // With an empty list, only deleteCallback is notified and the cache is not touched.
            deleteCallback.onDeleted();
        }
    }

    public void promptDelete(Activity activity, List<ScoredWord> list, RequestActionListener requestActionListener) {
        if (!isSessionActive()) {
            // With no session, the listener gets false for both flags.
            if (requestActionListener != null) {
                requestActionListener.onResult(false, false);
                return;
            }
            return;
        }
        // The hook gets a copy of the list, while the result object keeps the caller's own list.
        onPromptDelete(activity, new ArrayList(list), new AppRequestResult(this, list, requestActionListener));
    }

    public void markDirty() {
        this.dirty = true;
    }

    public boolean isDirty() {
        return this.dirty;
    }
}
