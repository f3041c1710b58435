/*
 * Runnable that scrolls the login fragment's scroll view vertically to the top edge of its top
 * field, keeping the horizontal offset at 0.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.login.UserLoginFragment;

public class ScrollToFieldTask implements Runnable {
    final UserLoginFragment fragment;
    
    public ScrollToFieldTask(UserLoginFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        UserLoginFragment.getScrollView(fragment).scrollTo(0, UserLoginFragment.getTopField(fragment).getTop());
    }
};
