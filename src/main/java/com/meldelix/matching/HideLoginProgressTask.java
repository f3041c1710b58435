/*
 * Runnable, posted from LoginProgressListener.onLoginFailed, that dismisses the login progress
 * dialog of the listener's fragment.
 */
package com.meldelix.matching;

class HideLoginProgressTask implements Runnable {
    final LoginProgressListener listener;
    
    HideLoginProgressTask(LoginProgressListener listener){
        this.listener = listener;
    }
    
    @Override
    public void run() {
        listener.fragment.dismissDialog(DialogId.UserLoginFragment_Progress.ordinal());
    }
};
