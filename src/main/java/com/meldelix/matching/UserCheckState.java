/*
 * Mutable per-row selection record for the lapsed-user list, pairing a row position and user id
 * with a checked flag and a flag for whether it has been changed.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.user.UserLapsedFragment;

public class UserCheckState {
    public final int position;
    public final long userId;
    public boolean isChecked;
    public boolean hasModified;
    final UserLapsedFragment fragment;

    public UserCheckState(final UserLapsedFragment fragment, final long userId, final int position) {
        super();
        this.fragment = fragment;
        // Rows start checked, so every listed user is selected until unticked; hasModified starts
        // false.
        this.isChecked = true;
        this.userId = userId;
        this.position = position;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append('[');
        sb.append("Position=").append(position).append(", ");
        sb.append("UserID=").append(userId).append(", ");
        sb.append("IsChecked=").append(isChecked).append(", ");
        sb.append("HasModified=").append(hasModified);
        sb.append(']');
        return sb.toString();
    }

}
