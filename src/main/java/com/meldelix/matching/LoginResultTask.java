/*
 * Finishes a login on the UI thread. Only an unsuccessful result with a host listener clears the
 * pending login, routes the host to the friends choice and notifies the controller; every run then
 * dismisses the Progress dialog.
 */
package com.meldelix.matching;

class LoginResultTask implements Runnable {
    final FacebookLoginListener listener;
    final boolean success;

    LoginResultTask(FacebookLoginListener listener, boolean success) {
        this.listener = listener;
        this.success = success;
    }

    @Override
    public void run() {
        if(!this.success && this.listener.fragment.getHostListener() != null) {
            this.listener.fragment.clearLoginPending();
            this.listener.fragment.getHostListener().onFriendsSelected(this.listener.fragment);
            this.listener.fragment.notifyController();
        }

        this.listener.fragment.dismissDialog(DialogId.GameCreateFragment_Progress.ordinal());
    }
}
