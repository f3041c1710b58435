/*
 * Dismisses the game-create Progress dialog when run; FacebookLoginListener posts it to the UI
 * thread after a failed login.
 */
package com.meldelix.matching;

class HideProgressTask implements Runnable {
    final FacebookLoginListener listener;

    HideProgressTask(FacebookLoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.fragment.dismissDialog(DialogId.GameCreateFragment_Progress.ordinal());
    }
}
