/*
 * Click handler for the refresh control: it reloads contacts through the fragment, passing true,
 * unlike the plain loading runnable.
 */
package com.meldelix.matching;

import android.view.View;

import com.meldelix.wfframework.ui.facebook.FacebookContactListFragment;

public class ContactListRefreshClickListener implements ViewClickHandler {
	final FacebookContactListFragment fragment;

	public ContactListRefreshClickListener(FacebookContactListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.loadContacts(true);
	}
}
