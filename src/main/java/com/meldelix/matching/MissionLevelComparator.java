/*
 * Orders mission levels by ascending id, returning -1, 0 or 1. compare casts both arguments to
 * MissionLevel, so any other type throws ClassCastException.
 */
package com.meldelix.matching;

import java.util.Comparator;

class MissionLevelComparator implements Comparator {

    @Override
    public int compare (final Object o1, final Object o2) {
        return compareMissionLevels((MissionLevel) o1, (MissionLevel) o2);
    }

    public int compareMissionLevels (final MissionLevel o1, final MissionLevel o2) {
        return o1.getId() < o2.getId() ? -1 : (o2.getId() < o1.getId() ? 1 : 0);
    }

}
