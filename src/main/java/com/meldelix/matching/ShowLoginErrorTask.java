/*
 * Shows the outcome of a failed Facebook connect on the UI thread. A FacebookAlreadyAttached error
 * opens the account-merge dialog only when the network manager enables account-merge. Any other
 * case, including a disabled merge, shows the general error title with the callback's message.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.gamelist.GameListFragment;

class ShowLoginErrorTask implements Runnable {

    final FacebookConnectCallback callback;
    final ErrorCode errorCode;
    final String errorMessage;

    ShowLoginErrorTask(FacebookConnectCallback callback, ErrorCode code, String message) {
        this.callback = callback;
        this.errorCode = code;
        this.errorMessage = message;
    }

    @Override
    public void run() {
        if (errorCode == ErrorCode.FacebookAlreadyAttached
                && AppServices.getNetworkManager().isEnabled("account-merge")) {
            GameListFragment.showAccountMergeDialog(callback.task.owner.fragment);
        } else {
            callback.task.owner.fragment.showErrorDialog(callback.task.owner.fragment.getLocalizedString(Strings.error_message_general_title), errorMessage);
        }
    }
}
