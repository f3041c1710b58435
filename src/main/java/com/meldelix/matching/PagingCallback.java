/*
 * Completes the token request for one request id. On success the token is stored on the fragment.
 * Both outcomes dismiss the loading dialog and call onRequestReady, passing a null token on error.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.facebook.FacebookContactListFragment;

public class PagingCallback implements ResultCallback2 {
	final FacebookContactListFragment fragment;
	final long requestId;

	public PagingCallback(FacebookContactListFragment fragment, long requestId) {
		this.fragment = fragment;
		this.requestId = requestId;
	}

	@Override
	public void onComplete(Object result) {
		this.onTokenReceived((String)result);
	}

	@Override
	public void onError(ErrorCode errorCode, String message) {
		this.finish(null);
	}

	public void onTokenReceived(String token) {
		this.fragment.requestToken = token;
		this.finish(token);
	}

	public void finish(String token) {
		this.fragment.dismissDialog(FacebookContactsDialogId.Loading.ordinal());
		this.fragment.onRequestReady(requestId, token);
	}
}
