/*
 * Orders boxed timestamps in ascending order for the sort in CompleteWithinTimespanObjective. The
 * owner is stored, but compare never reads it.
 */
package com.meldelix.matching;

import java.util.Comparator;

class TimestampComparator implements Comparator<Long>
{
    final CompleteWithinTimespanObjective owner;

    TimestampComparator (CompleteWithinTimespanObjective objective)
    {
        owner = objective;
    }

    @Override
    public int compare(Long timestamp1, Long timestamp2) {
        return compareTimes(timestamp1, timestamp2);
    }

    public int compareTimes(Long timestamp1, Long timestamp2)
    {
        // On Long, == compares references. Equal values held in different boxes fall through to
        // Long.compare, which still returns 0.
        if (timestamp1 == timestamp2)
            return 0;
        else
            return Long.compare(timestamp1, timestamp2);
    }
}
