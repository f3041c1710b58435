/*
 * Orders missions by reveal date when missions are enabled in AdConfig, otherwise by ascending
 * missionId. The setting is read on every comparison.
 */
package com.meldelix.matching;

import java.util.Comparator;

class MissionComparator implements Comparator {

	@Override
	public int compare (final Object o1, final Object o2) {
		return compareMissions((Mission) o1, (Mission) o2);
	}

	public int compareMissions (final Mission o1, final Mission o2) {
		if (AdConfig.getInstance().isMissionsEnabled()) {
			return o1.revealDate.compareTo(o2.revealDate);
		} else {
			// order by ascending mission id
			return o1.missionId < o2.missionId ? -1 : (o2.missionId < o1.missionId ? 1 : 0);
		}
	}

}
