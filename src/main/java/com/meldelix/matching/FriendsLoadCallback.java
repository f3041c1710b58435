/*
 * On completion this posts a FriendsLoadUiRunnable to the UI thread, which ends the refresh
 * spinner and redraws the list. Errors go to the fragment's static load-error handler along with
 * the message.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.ui.facebook.FacebookContactListFragment;

import java.util.List;

public class FriendsLoadCallback implements ResultCallback2 {
	final FacebookContactListFragment fragment;

	public FriendsLoadCallback(FacebookContactListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(Object result) {
		this.onContactsLoaded((List)result);
	}

	@Override
	public void onError(ErrorCode errorCode, String message) {
		FacebookContactListFragment.handleLoadError(fragment, message);
	}

	public void onContactsLoaded(List<WFUser> users) {
		Runnable r = new FriendsLoadUiRunnable(this);

		UiThread.runOnUiThread(r);
	}
}
