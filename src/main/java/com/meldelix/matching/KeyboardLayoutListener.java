/*
 * Watches layout passes of a login fragment to detect the soft keyboard opening. It keeps the last
 * scroll view height on the fragment, with -1 meaning there is no usable baseline.
 */
package com.meldelix.matching;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.meldelix.wfframework.ui.login.UserLoginFragment;

public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final UserLoginFragment fragment;
    
    public KeyboardLayoutListener(UserLoginFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onGlobalLayout() {
        // Nothing is done while the fragment has no activity.
        if (fragment.getActivity() != null){
            Window win = fragment.getActivity().getWindow();
            View contentView = win.getDecorView();
            
            // A window wider than it is tall counts as landscape and resets the baseline to -1, so
            // the next portrait pass only records a height.
            if (contentView.getHeight() < contentView.getWidth()){
                UserLoginFragment.setLastKeyboardHeight(fragment, -1);  
            }else{
                int newHeight = UserLoginFragment.getScrollView(fragment).getHeight();
                // In portrait, a shrink of more than 100px is taken as the soft keyboard opening
                if (UserLoginFragment.getLastKeyboardHeight(fragment) != -1 && UserLoginFragment.getLastKeyboardHeight(fragment) - newHeight > 100){
                    UserLoginFragment.onKeyboardOpened(fragment);
                }
                UserLoginFragment.setLastKeyboardHeight(fragment, newHeight);
            }
        }
    }
};
