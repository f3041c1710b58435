/*
 * Picks a menu wrapper by Android API level.
 */
package com.meldelix.matching;

import android.os.Build;
import android.support.v4.internal.view.SupportMenuItem;
import android.support.v4.internal.view.SupportSubMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

public final class MenuCompat {
    public static MenuItem wrapMenuItem(MenuItem o) {
        // API 16 and up get ActionProviderMenuItem, API 14 and 15 get MenuItemWrapper, and older
        // levels get the item back unwrapped.
        if (Build.VERSION.SDK_INT >= 16) {
            return new ActionProviderMenuItem(o);
        } else {
            if (Build.VERSION.SDK_INT >= 14) {
                return new MenuItemWrapper(o);
            }

            return o;
        }
    }

    public static SupportSubMenu wrapSubMenu(SubMenu o) {
        // Below API 14 there is no sub-menu wrapper, so this throws.
        if(Build.VERSION.SDK_INT < 14) {
            throw new UnsupportedOperationException();
        }

        return new SubMenuWrapper(o);
    }

    public static SupportMenuItem wrapSupportMenuItem(MenuItem o) {
        if (Build.VERSION.SDK_INT >= 16) {
            return new ActionProviderMenuItem(o);
        }

        if (Build.VERSION.SDK_INT >= 14) {
            return new MenuItemWrapper(o);
        }

        // Unlike wrapMenuItem, this cannot return the raw item below API 14, because a plain
        // MenuItem is not a SupportMenuItem.
        throw new UnsupportedOperationException();
    }

    public static Menu wrapMenu(Menu menu) {
        // Below API 14 the menu is returned unwrapped.
        return (Menu)(Build.VERSION.SDK_INT >= 14?new MenuWrapper(menu):menu);
    }

}
