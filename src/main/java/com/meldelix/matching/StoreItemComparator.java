package com.meldelix.matching;

import java.util.Comparator;

/**
 * Implementation of object-to-object comparison operation for generic store items.
 * Pass an instance of this to Collections.sort to compare it to others in the list
 */
final class StoreItemComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByPriority((StoreItem) lhs, (StoreItem) rhs);
    }

    public int compareByPriority(StoreItem o1, StoreItem o2) {
        int result = 1;

        if (o1 == null && o2 == null) {
            result = 0;
        } else if (o1 != null) {
            if (o2 == null) {
                result = -1;
            } else {
                if (o1.getPriority() <= o2.getPriority()) {
                    if (o1.getPriority() == o2.getPriority()) {
                        result = 0;
                    } else {
                        result = -1;
                    }
                } else {
                    result = 1;
                }
            }
        }
        return result;
    }
}
