/*
 * Callback for a lapsed-user row's checkbox, reporting the row position and its new checked state.
 */
package com.meldelix.matching;

public interface LapsedUserCheckListener {
    void onItemChecked(int position, boolean isChecked);
}
