/*
 * Contract for an object that presents a MenuBuilder: it is bound to a context and a menu,
 * refreshes its menu views, reacts to sub-menu selection and to menus closing, and expands or
 * collapses item action views.
 */
package com.meldelix.matching;

import android.content.Context;

public interface MenuPresenter {
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

    public boolean onSubMenuSelected(SubMenuBuilder subMenu);

    public void updateMenuView(boolean cleared);

    public void initForMenu(Context context, MenuBuilder menu);

    public boolean flagActionItems();

    public boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item);

    public boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item);
}
