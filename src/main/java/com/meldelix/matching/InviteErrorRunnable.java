/*
 * Shows a short generic error toast for a failed invite, taking its context from the owning
 * callback's fragment.
 */
package com.meldelix.matching;

import android.widget.Toast;

class InviteErrorRunnable implements Runnable {
	final InviteRequestCallback owner;

	InviteErrorRunnable(InviteRequestCallback owner) {
		this.owner = owner;
	}

	public void run() {
		Toast.makeText(this.owner.fragment.getContext(), AppStrings.error_message_remote_service_command_unknown_error, Toast.LENGTH_SHORT).show();
	}
}
