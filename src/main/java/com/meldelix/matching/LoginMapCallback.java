/*
 * Callback for a request that returns a map. Success and error both just dismiss the login
 * progress dialog.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.login.UserLoginFragment;

import java.util.Map;

public class LoginMapCallback implements ResultCallback2 {
    final UserLoginFragment fragment;
    
    public LoginMapCallback(UserLoginFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object result) {
        // The cast is unchecked, and the map's entries are never read.
        onMapResult((Map<String, Object>)result);
    }

    @Override
    public void onError(ErrorCode errorCode, String details) {
        fragment.dismissDialog(DialogId.UserLoginFragment_Progress.ordinal());
    }
    
    public void onMapResult(Map<String, Object> dict) {
        fragment.dismissDialog(DialogId.UserLoginFragment_Progress.ordinal());
    }
}
