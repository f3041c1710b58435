/*
 * Shows a short success toast after an invite is sent, taking its context from the owning
 * callback's fragment.
 */
package com.meldelix.matching;

import android.widget.Toast;

class InviteSuccessRunnable implements Runnable {
	final InviteRequestCallback owner;

	InviteSuccessRunnable(InviteRequestCallback owner) {
		this.owner = owner;
	}

	public void run() {
		Toast.makeText(this.owner.fragment.getContext(), AppStrings.facebook_contact_list_user_facebook_invite_success, Toast.LENGTH_SHORT).show();
	}
}
