/*
 * Callbacks for a contact list's ListView becoming ready and for a row being tapped.
 */
package com.meldelix.matching;

import android.widget.ListView;

public interface FacebookContactListCallback {
    void onListViewReady(ListView listView);
    void onItemTapped(FacebookContactListItem item);
}
