/*
 * Finishes a friends load on the UI thread. When the fragment can still take the result, it ends
 * any pull-to-refresh spinner and rebuilds the contact list.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.facebook.FacebookContactListFragment;

class FriendsLoadUiRunnable implements Runnable {
	final FriendsLoadCallback callback;

	FriendsLoadUiRunnable(FriendsLoadCallback callback) {
		this.callback = callback;
	}

	public void run() {
		if(FacebookContactListFragment.canHandleFriendsLoaded(this.callback.fragment)) {
			if(this.callback.fragment.getRefreshableList() != null) {
				this.callback.fragment.getRefreshableList().getRefreshControl().onRefreshComplete();
			}
			this.callback.fragment.updateContactList();
		}
	}
}
