/*
 * Submenu that is a MenuBuilder of its own but hands menu-wide work to its parent menu: qwerty
 * mode, shortcut visibility, callback registration, and adding or removing items all go to
 * parentMenu. Icons are set on the menu item that opens the submenu. The header title, icon and
 * view are set on this builder itself. Selection dispatch tries this builder first and falls back
 * to the parent.
 */
package com.meldelix.matching;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public class WrappedSubMenu extends MenuBuilder implements SubMenu {
    
    private MenuBuilder parentMenu;
    /**
     * The parent menu's item that opens this submenu; getItem returns it and both setIcon
     * overloads change it.
     */
    private MenuItemImpl menuItem;

    public WrappedSubMenu(Context context, MenuBuilder parentMenu, MenuItemImpl menuItem) {
        
        super(context);
        
        this.parentMenu = parentMenu;
        this.menuItem = menuItem;
        
    }

    @Override
    public void setQwertyMode(boolean isQwerty) {
        parentMenu.setQwertyMode(isQwerty);
    }

    @Override
    public boolean isQwertyMode() {
        return parentMenu.isQwertyMode();
    }

    @Override
    public boolean isShortcutsVisible() {
        return parentMenu.isShortcutsVisible();
    }

    /**
     * Returns the parent menu, not this submenu.
     */
    public Menu getMenu() {
        return parentMenu;
    }
    
    @Override
    public MenuItem getItem() {
        return menuItem;
    }
    
    @Override
    public void setCallback(ActionMenuCallback mCallback) {
        parentMenu.setCallback(mCallback);
    }
    
    @Override
    public MenuBuilder getParentMenu() {
        return parentMenu;
    }
    
    @Override
    public boolean dispatchMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // Short-circuit: the parent sees the selection only when this builder's own dispatch
        // returns false.
        return super.dispatchMenuItemSelected(menu, item) || parentMenu.dispatchMenuItemSelected(menu, item);
    }

    @Override
    public SubMenu setIcon(Drawable icon) {
        // The icon goes on the opening item, not the header; returning this lets SubMenu calls be
        // chained.
        menuItem.setIcon(icon);
        return this;
    }

    @Override
    public SubMenu setIcon(int iconRes) {
        menuItem.setIcon(iconRes);
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(Drawable icon) {
        super.setHeaderIconDrawable(icon);
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(int iconRes) {
        // The resource id is resolved through this menu's context, then passed to the same header
        // setter as the Drawable overload.
        super.setHeaderIconDrawable(getContext().getResources().getDrawable(iconRes));
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(CharSequence title) {
        super.setHeaderTitleText(title);
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(int titleRes) {
        super.setHeaderTitleText(getContext().getResources().getString(titleRes));
        return this;
    }

    @Override
    public SubMenu setHeaderView(View view) {
        super.setHeaderViewContent(view);
        return this;
    }

    @Override
    public void clearHeader() {
        // No op
    }

    @Override
    public boolean addItemToMenu(MenuItemImpl item) {
        // Adding and removing go through the parent, so the parent's result decides what is
        // returned.
        return parentMenu.addItemToMenu(item);
    }

    @Override
    public boolean removeItemFromMenu(MenuItemImpl item) {
        return parentMenu.removeItemFromMenu(item);
    }

}
