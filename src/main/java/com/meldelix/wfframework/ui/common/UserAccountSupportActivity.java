/*
 * Web activity whose root fragment, obtained from FragmentFactory, loads the user account support
 * page.
 */
package com.meldelix.wfframework.ui.common;

import com.meldelix.matching.FragmentFactory;
import com.meldelix.matching.WebActivity;

public class UserAccountSupportActivity extends WebActivity {
    @Override
    protected UserAccountSupportFragment createRootFragment() {
        return FragmentFactory.getInstance().createUserAccountSupportFragment();
    }

}
