/*
 * Adapts a platform SubMenu to the support SupportSubMenu interface, on top of MenuWrapper. Each
 * call casts the wrapped object back to SubMenu and forwards to it.
 */
package com.meldelix.matching;

import android.graphics.drawable.Drawable;
import android.support.v4.internal.view.SupportSubMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

class SubMenuWrapper extends MenuWrapper implements SupportSubMenu {
    SubMenuWrapper(SubMenu subMenu) {
        super(subMenu);
    }

    /**
     * The setters return this wrapper rather than the wrapped menu's own return value, so chained
     * calls keep going through the wrapper.
     */
    public SubMenu setHeaderTitle(int i) {
        ((SubMenu)wrapped).setHeaderTitle(i);
        return this;
    }

    public SubMenu setHeaderTitle(CharSequence charSequence) {
        ((SubMenu)wrapped).setHeaderTitle(charSequence);
        return this;
    }

    public SubMenu setHeaderIcon(int i) {
        ((SubMenu)wrapped).setHeaderIcon(i);
        return this;
    }

    public SubMenu setHeaderIcon(Drawable drawable) {
        ((SubMenu)wrapped).setHeaderIcon(drawable);
        return this;
    }

    public SubMenu setHeaderView(View view) {
        ((SubMenu)wrapped).setHeaderView(view);
        return this;
    }

    public void clearHeader() {
        ((SubMenu)wrapped).clearHeader();
    }

    public SubMenu setIcon(int i) {
        ((SubMenu)wrapped).setIcon(i);
        return this;
    }

    public SubMenu setIcon(Drawable drawable) {
        ((SubMenu)wrapped).setIcon(drawable);
        return this;
    }

    /**
     * The submenu's item is returned through getMenuItemWrapper instead of being returned raw.
     */
    public MenuItem getItem() {
        return getMenuItemWrapper(((SubMenu)wrapped).getItem());
    }
}
