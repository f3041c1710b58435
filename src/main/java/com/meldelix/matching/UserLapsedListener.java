/*
 * Callbacks from the lapsed-user fragment: the ids of the users selected to play, and notice that
 * the fragment closed.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.user.UserLapsedFragment;

public interface UserLapsedListener extends Injector {
    void onLapsedUsersSelected(UserLapsedFragment userLapsedFragment, long[] userIds);

    void onLapsedFragmentClosed(UserLapsedFragment userLapsedFragment);
}
