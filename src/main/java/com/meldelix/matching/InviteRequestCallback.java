/*
 * Reacts to the outcome of a friend invite. Every outcome records tracking events. Success and
 * failure also post a toast runnable to the UI thread; cancellation shows nothing.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.ui.facebook.FacebookContactListFragment;

public class InviteRequestCallback implements InviteListener {
	final FacebookContactListFragment fragment;

	public InviteRequestCallback(FacebookContactListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onInviteSent() {
		this.trackInvite(true);
		UiThread.runOnUiThread(new InviteSuccessRunnable(this));
	}

	@Override
	public void onInviteCancelled() {
		this.trackInvite(false);
	}

	@Override
	public void onInviteFailed() {
		this.trackInvite(false);
		UiThread.runOnUiThread(new InviteErrorRunnable(this));
	}

	/**
	 * Always logs a display event, then either a click event if invited or a cancel event
	 * otherwise. Only a sent invite adds a request event, and only when a current user exists.
	 * That event's request id stays null unless the fragment has a current request, and it carries
	 * the fragment's requestToken.
	 */
	public void trackInvite(boolean invited) {
		// tracking request
		AppServices.getEventTracker().trackFlowEvent("flows", "request", "invite_user", "display", null, null, null, true);

		if(invited) {
			AppServices.getEventTracker().trackFlowEvent("flows", "request", "invite_user", "click", null, null, null, true);
		} else {
			AppServices.getEventTracker().trackFlowEvent("flows", "request", "invite_user", "cancel", null, null, null, true);
		}

		// tracking sent
		if(invited) {
			WFUser user = GameManager.getAccountManager().getCurrentUser();

			if(user != null) {
				String creator = String.valueOf(user.getFacebookId());

				String requestId = null;
				if(this.fragment.currentRequest != null){
					requestId = "" + this.fragment.currentRequest.getId();
				}

				AppServices.getEventTracker().trackRequestEvent(
						creator, requestId,
						"request", "invite_user",
						null, null,
						fragment.requestToken, true);
			}
		}
	}

}
