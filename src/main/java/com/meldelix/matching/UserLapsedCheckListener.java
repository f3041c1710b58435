/*
 * Relays one row's checkbox change to the adapter's listener, along with the row position fixed
 * when the row was bound.
 */
package com.meldelix.matching;

import android.widget.CompoundButton;

class UserLapsedCheckListener implements CompoundButton.OnCheckedChangeListener {
    final UserLapsedAdapter adapter;
    final int position;

    UserLapsedCheckListener(final UserLapsedAdapter userLapsedAdapter, final int position) {
        super();
        this.adapter = userLapsedAdapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // The listener is read at each change, so one set on the adapter later still gets events;
        // with none set, the change is ignored.
        if (adapter.listener != null) {
            this.adapter.listener.onItemChecked(position, isChecked);
        }
    }
}
