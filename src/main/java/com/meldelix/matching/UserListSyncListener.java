/*
 * Saves each user from a list reply into the manager, passing false to saveUser; errors and paged
 * metadata are ignored.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFUser;

import java.util.List;

class UserListSyncListener extends RequestCallback<List<WFUser>> {

    final GameCounter manager;

    UserListSyncListener(GameCounter manager) {
        this.manager = manager;
    }

    public void onError(int requestId, ApiErrorCode apiErrorCode, String message) {
        // silently ignore
    }

    public void onCompleteWithMeta(int requestId, int page, int pagesToShow, boolean loadingConfig, boolean cached, List<WFUser> data) {
    }

    public void onComplete(int requestId, List<WFUser> users) {
        // A null list saves nothing and raises no error.
        if(users!=null) {
            for (WFUser user: users) {
                manager.saveUser(user, false);
            }
        }
    }

}
