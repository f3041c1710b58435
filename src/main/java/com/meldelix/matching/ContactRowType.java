/*
 * Contact row kinds, whose ordinals the adapter uses as view types. fromOrdinal scans the cached
 * values and returns null for any ordinal other than 0 or 1.
 */
package com.meldelix.matching;

public enum ContactRowType {
	SECTION,
	FRIEND;

	static final ContactRowType[] ALL = ContactRowType.values();

	static final public ContactRowType fromOrdinal(int ordinal) {
		for(ContactRowType c : ALL) {
			if(c.ordinal() == ordinal) {
				return c;
			}
		}

		return null;
	}
}
