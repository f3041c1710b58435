/*
 * Orders friends in the contact list using three things from the fragment: its friend-to-user
 * lookup, its knownUserIds set and getLastActivity. compare casts both objects to FacebookFriend
 * and hands them to compareContacts.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.ui.facebook.FacebookContactListFragment;

import java.util.Comparator;

public class ContactComparator implements Comparator {
	final FacebookContactListFragment fragment;

	public ContactComparator(FacebookContactListFragment fragment) {
		this.fragment = fragment;
	}

	public int compare(Object a, Object b) {
		return this.compareContacts((FacebookFriend)a, (FacebookFriend)b);
	}

	public int compareContacts(FacebookFriend a, FacebookFriend b) {
		int result = 0;
		WFUser wfA = fragment.getUserForFriend(a);
		WFUser wfB = fragment.getUserForFriend(b);

		// If either friend has no WFUser, the result is 0. A known user sorts after an unknown
		// one. Two unknown users order by last activity, newest first, because b is compared to a.
		// Two known users compare equal.
		if(wfA != null && wfB != null) {
			if(fragment.knownUserIds.contains(wfA.getUserId()) && !fragment.knownUserIds.contains(wfB.getUserId())) {
				result = 1;
			} else if(fragment.knownUserIds.contains(wfB.getUserId()) && !fragment.knownUserIds.contains(wfA.getUserId())) {
				result = -1;
			} else if(!fragment.knownUserIds.contains(wfA.getUserId()) || !fragment.knownUserIds.contains(wfB.getUserId())) {
				result = fragment.getLastActivity(b).compareTo(fragment.getLastActivity(a));
			}
		}

		return result;
	}
}
