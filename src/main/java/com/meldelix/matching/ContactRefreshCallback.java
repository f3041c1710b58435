/*
 * Success goes straight to the fragment. Failure posts a RefreshErrorRunnable to the UI thread,
 * which closes the refresh dialog and finishes the screen.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.facebook.FacebookContactListFragment;

public class ContactRefreshCallback implements ResultCallback {
	final FacebookContactListFragment fragment;

	public ContactRefreshCallback(FacebookContactListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess() {
		this.fragment.onContactsRefreshed();
	}

	@Override
	public void onFailure() {
		UiThread.runOnUiThread(new RefreshErrorRunnable(this));
	}
}
