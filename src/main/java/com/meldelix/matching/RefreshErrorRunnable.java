/*
 * Handles a failed contact refresh on the UI thread. If the fragment can still react, it closes
 * the refresh dialog, shows a long generic error toast and finishes with a negative result and no
 * game.
 */
package com.meldelix.matching;

import android.widget.Toast;

import com.meldelix.wfframework.ui.facebook.FacebookContactListFragment;

class RefreshErrorRunnable implements Runnable {
	final ContactRefreshCallback callback;

	RefreshErrorRunnable(ContactRefreshCallback callback) {
		this.callback = callback;
	}

	public void run() {
		if(FacebookContactListFragment.canHandleRefreshError(this.callback.fragment)) {
			// hide waiting dialog
			this.callback.fragment.dismissDialog(FacebookContactsDialogId.RefreshFacebook.ordinal());

			// show error
			Toast.makeText(
				this.callback.fragment.getContext(),
				AppStrings.error_message_remote_service_command_unknown_error,
				Toast.LENGTH_LONG
			).show();

			// restore state
			this.callback.fragment.finishWithResult(false, null);
		}
	}
}
