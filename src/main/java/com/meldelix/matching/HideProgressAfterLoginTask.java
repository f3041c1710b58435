/*
 * Dismisses the game-create Progress dialog when run; FacebookLoginListener posts it to the UI
 * thread after a cancelled login.
 */
package com.meldelix.matching;

class HideProgressAfterLoginTask implements Runnable {
    final FacebookLoginListener listener;

    HideProgressAfterLoginTask(FacebookLoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.fragment.dismissDialog(DialogId.GameCreateFragment_Progress.ordinal());
    }
}
