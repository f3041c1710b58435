/*
 * Last step of starting a game. On completion it closes the game-creating dialog and finishes the
 * fragment with a positive result and the model. On error it toasts the message and closes the
 * dialog, leaving the screen open.
 */
package com.meldelix.matching;

import android.widget.Toast;

import com.meldelix.wfframework.ui.facebook.FacebookContactListFragment;

public class GameStartCallback implements ResultCallback2 {
	final FacebookContactListFragment fragment;

	public GameStartCallback(FacebookContactListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(Object result) {
		this.onGameStarted((GameModel)result);
	}

	@Override
	public void onError(ErrorCode errorCode, String message) {
		Toast.makeText(this.fragment.getContext(), message, Toast.LENGTH_SHORT).show();
		this.fragment.dismissDialog(FacebookContactsDialogId.GameCreate.ordinal());
	}

	public void onGameStarted(GameModel model) {
		this.fragment.dismissDialog(FacebookContactsDialogId.GameCreate.ordinal());
		this.fragment.finishWithResult(true, model);
	}
}
