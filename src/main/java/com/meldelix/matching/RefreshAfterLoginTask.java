/*
 * Posted by resetLoginState to end a login on the UI thread. It dismisses the progress dialog that
 * ShowProgressDialogTask shows when showProgress is false, then notifies the adapter.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.gamelist.GameListFragment;

class RefreshAfterLoginTask implements Runnable {
    final GameListFacebookLoginListener owner;

    RefreshAfterLoginTask(GameListFacebookLoginListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!owner.showProgress) {
            owner.fragment.dismissDialog(DialogId.GameListFragment_Progress.ordinal());
        }
        GameListFragment.getAdapter(owner.fragment).notifyDataSetChanged();
    }

}
