/*
 * Asks the contact list fragment to load its contacts, passing false, whereas the refresh button
 * passes true.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.facebook.FacebookContactListFragment;

public class ContactListLoadingRunnable implements Runnable {
	final FacebookContactListFragment fragment;

	public ContactListLoadingRunnable(FacebookContactListFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		fragment.loadContacts(false);
	}
}
