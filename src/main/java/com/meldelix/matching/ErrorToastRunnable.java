/*
 * Handles a load error: if the fragment can still take it, this shows the message as a short
 * toast, ends any pull-to-refresh spinner and redraws the contact list. Otherwise it does nothing.
 */
package com.meldelix.matching;

import android.widget.Toast;

import com.meldelix.wfframework.ui.facebook.FacebookContactListFragment;

public class ErrorToastRunnable implements Runnable {
	final FacebookContactListFragment fragment;
	final String message;

	public ErrorToastRunnable(FacebookContactListFragment fragment, String message) {
		this.fragment = fragment;
		this.message = message;
	}

	public void run() {
		if(FacebookContactListFragment.canHandleLoadError(this.fragment)) {
			Toast.makeText(this.fragment.getContext(), this.message, Toast.LENGTH_SHORT).show();
			if(this.fragment.getRefreshableList() != null) {
				this.fragment.getRefreshableList().getRefreshControl().onRefreshComplete();
			}
			this.fragment.updateContactList();
		}
	}
}
