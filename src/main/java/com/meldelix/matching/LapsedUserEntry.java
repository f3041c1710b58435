package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFMove;
import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.ui.user.UserLapsedFragment;

import java.util.Date;

/**
 * Sort entry for a lapsed user. Ordering comes from compareEntries.
 */
public class LapsedUserEntry implements Comparable<Object> {
    public WFUser user;
    public int count;
    public Date lastPlayed;
    final UserLapsedFragment fragment;

    @Override
    public int compareTo(final Object another) {
        return compareEntries((LapsedUserEntry) another);
    }

    public LapsedUserEntry(final UserLapsedFragment fragment, final WFUser user, final int count) {
        super();
        this.fragment = fragment;
        this.user = user;
        this.count = count;

        if (this.user != null) {
            // lastPlayed is the creation time of the last move with this user. It stays null when
            // there is no user or no move.
            final WFMove wfMove = ManagerRegistry.getGameManager().getLastMoveForUser(user.getUserId());
            if (wfMove != null) {
                lastPlayed = wfMove.getCreatedAt();
            }
        }
    }

    /**
     * Higher count sorts first: a count of 5 against 3 gives 3 - 5 = -2. On equal counts the
     * earlier lastPlayed comes first, and a missing date on this entry puts it first; two missing
     * dates are equal. A null other entry, or one without a date, gives 1.
     */
    public int compareEntries(final LapsedUserEntry another) {
        int result = 1;
        if (another != null) {
            if (another.count == count) {
                if (another.lastPlayed != null) {
                    if (lastPlayed == null) {
                        result = -1;
                    } else {
                        result = lastPlayed.compareTo(another.lastPlayed);
                    }
                } else if (lastPlayed == null) {
                    result = 0;
                }
            } else {
                result = another.count - count;
            }
        }
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append('[');
        sb.append("userId=").append((user != null ? user.getUserId() : ""));
        sb.append(" count=").append(count);
        sb.append(" lastPlayed=").append(lastPlayed);
        sb.append(']');
        return sb.toString();
    }
}
