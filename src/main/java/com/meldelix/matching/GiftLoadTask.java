/*
 * Does the work for GiftInboxAdapter.setItems. doInBackground sorts the incoming gifts, using an
 * empty list for null. onPostExecute installs the result in the adapter, prunes the selection,
 * refreshes the list and runs the optional callback.
 */
package com.meldelix.matching;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class GiftLoadTask extends BackgroundTask<Void, List<ScoredWord>> {

    final GiftInboxAdapter adapter;
    final List gifts;
    final Runnable onLoaded;

    GiftLoadTask(GiftInboxAdapter adapter, List gifts, Runnable onLoaded) {
        
        super();
        
        this.adapter = adapter;
        this.gifts = gifts;
        this.onLoaded = onLoaded;
        
    }

    @Override
    protected List<ScoredWord> doInBackground(Void... params) {
        
        List list;
        
        if(gifts != null) {
            list = gifts;
            // Sorts the caller's own list in place by ScoredWord's natural order, so the adapter
            // ends up holding that same list object.
            Collections.sort(list);
        } else list = new ArrayList();
        
        return list;
        
    }

    @Override
    protected void onPostExecute(List<ScoredWord> result) {
        
        adapter.items = result;
        // Pruning must follow the swap so that selections are checked against the new items.
        adapter.pruneSelection();
        adapter.notifyDataSetChanged();
        
        if(onLoaded != null) onLoaded.run();
        
    }

}
