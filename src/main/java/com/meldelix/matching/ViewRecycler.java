/*
 * Keeps scrap views for a spinner, keyed by position. A view parked with addScrapView can be taken
 * back once with getScrapView. clearScrapViews hands each remaining view to AbsSpinnerICS.a with
 * the spinner and true, then empties the store.
 */
package com.meldelix.matching;

import android.support.v7.internal.widget.AbsSpinnerICS;
import android.util.SparseArray;
import android.view.View;

public class ViewRecycler {
    final AbsSpinnerICS spinner;
    private final SparseArray<View> views;

    public ViewRecycler(final AbsSpinnerICS spinner) {
        this.spinner = spinner;
        this.views = new SparseArray<View>();
    }

    public void addScrapView(final int position, final View scrap) {
        // Parking a second view at the same position replaces the first.
        views.put(position, scrap);
    }

    public View getScrapView(final int position) {
        final View result = views.get(position);
        if (result != null) {
            // Removing the view when it is fetched means each scrap view is handed out at most
            // once.
            views.delete(position);
        }
        return result;
    }

    void clearScrapViews() {
        final SparseArray<View> scrapViews = this.views;
        final int count = scrapViews.size();
        for (int i = 0; i < count; i++) {
            final View view = scrapViews.valueAt(i);
            if (view != null) {
                AbsSpinnerICS.a(spinner, view, true);
            }
        }
        scrapViews.clear();
    }
}
