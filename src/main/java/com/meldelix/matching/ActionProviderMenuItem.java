/*
 * Wraps a menu item (base flag false) and adapts each action provider it is asked to wrap through
 * a wrapper bound to this item.
 */
package com.meldelix.matching;

import android.support.v4.view.ActionProvider;
import android.view.MenuItem;

class ActionProviderMenuItem extends MenuItemWrapperBase {
    ActionProviderMenuItem(MenuItem inner) {
        super(inner, false);
    }

    @Override
    ActionProviderWrapperBase wrapActionProvider(ActionProvider provider) {
        return new MenuActionProviderWrapper(this, provider);
    }
}
