/*
 * Receives the outcome of a game-creation request made from the user search screen. On success it
 * closes the game-create progress dialog and reports the game to the fragment's listener. On error
 * it shows the message as a short toast and closes the same dialog.
 */
package com.meldelix.matching;

import android.widget.Toast;

import com.meldelix.wfframework.ui.user.UserSearchFragment;

public class GameCreateUserCallback implements ResultCallback2 {
    final UserSearchFragment fragment;

    public GameCreateUserCallback(final UserSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(final Object result) {
        // The result must be a GameModel; any other type throws ClassCastException here.
        handleUserResult((GameModel) result);
    }

    @Override
    public void onError(final ErrorCode errorCode, final String errorMessage) {
        Toast.makeText(this.fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
        this.fragment.removeDialog(DialogId.UserSearchFragment_GameCreate.ordinal());
    }

    public void handleUserResult(final GameModel result) {
        this.fragment.removeDialog(DialogId.UserSearchFragment_GameCreate.ordinal());
        // With no listener set, the dialog is still closed but the created game goes unreported.
        if (this.fragment.getListener() != null) {
            this.fragment.getListener().onGameCreateResult(this.fragment, true, result);
        }
    }

}
