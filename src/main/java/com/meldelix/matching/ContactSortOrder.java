/*
 * The contact list's two sort orders: by activity or alphabetical.
 */
package com.meldelix.matching;

public enum ContactSortOrder {
	ACTIVITY,
	A_TO_Z
}
