/*
 * Adapts a framework Menu to the support library's SupportMenu interface. Calls are forwarded to
 * the wrapped menu. Any MenuItem or SubMenu it returns goes through getMenuItemWrapper or
 * getSubMenuWrapper from MenuWrapperCache before being handed back. Removal methods drop the
 * matching cache entries first and then remove from the real menu, so the cache and the menu agree
 * after each call.
 */
package com.meldelix.matching;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.internal.view.SupportMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

class MenuWrapper extends MenuWrapperCache<Menu> implements SupportMenu {

    MenuWrapper(Menu object) {
        super(object);
    }

    @Override
    public MenuItem add(CharSequence title) {
        // Each add returns the wrapper for the new item rather than the framework item itself.
        return getMenuItemWrapper(wrappedObject.add(title));
    }

    @Override
    public MenuItem add(int titleRes) {
        return getMenuItemWrapper(wrappedObject.add(titleRes));
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, CharSequence title) {
        return getMenuItemWrapper(wrappedObject.add(groupId, itemId, order, title));
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, int titleRes) {
        return getMenuItemWrapper(wrappedObject.add(groupId, itemId, order, titleRes));
    }

    @Override
    public SubMenu addSubMenu(CharSequence title) {
        // Submenus are wrapped through the submenu path, so their items are adapted as well.
        return getSubMenuWrapper(wrappedObject.addSubMenu(title));
    }

    @Override
    public SubMenu addSubMenu(int titleRes) {
        return getSubMenuWrapper(wrappedObject.addSubMenu(titleRes));
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
        return getSubMenuWrapper(wrappedObject.addSubMenu(groupId, itemId, order, title));
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) {
        return getSubMenuWrapper(wrappedObject.addSubMenu(groupId, itemId, order, titleRes));
    }

    @Override
    public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller, Intent[] specifics,
            Intent intent, int flags, MenuItem[] outSpecificItems) {
        // A separate array is given to the framework so that the caller's array can be filled with
        // wrappers. When the caller passes null, null is passed on and nothing is copied back.
        MenuItem[] items = null;
        if (outSpecificItems != null) {
            items = new MenuItem[outSpecificItems.length];
        }

        int result = wrappedObject.addIntentOptions(groupId, itemId, order, caller, specifics, intent, flags, items);

        // The copy was sized from outSpecificItems, so each index maps to the same slot in the
        // caller's array.
        if (items != null) {
            final int pointerCount = items.length;
            for (int i = 0; i < pointerCount; i++) {
                outSpecificItems[i] = getMenuItemWrapper(items[i]);
            }
        }

        // The framework's return value is passed through unchanged.
        return result;
    }

    @Override
    public void removeItem(int id) {
        // Cache entries for the id are dropped before the real item is removed.
        removeItemById(id);
        wrappedObject.removeItem(id);
    }

    @Override
    public void removeGroup(int groupId) {
        // Group removal clears the cached wrappers for that group the same way.
        removeItemsByGroup(groupId);
        wrappedObject.removeGroup(groupId);
    }

    @Override
    public void clear() {
        // clearCaches empties the cached wrappers along with the menu.
        clearCaches();
        wrappedObject.clear();
    }

    @Override
    public void setGroupCheckable(int group, boolean checkable, boolean exclusive) {
        // Group settings change the existing items in place, so the cache is left alone.
        wrappedObject.setGroupCheckable(group, checkable, exclusive);
    }

    @Override
    public void setGroupVisible(int group, boolean visible) {
        wrappedObject.setGroupVisible(group, visible);
    }

    @Override
    public void setGroupEnabled(int group, boolean enabled) {
        wrappedObject.setGroupEnabled(group, enabled);
    }

    @Override
    public boolean hasVisibleItems() {
        return wrappedObject.hasVisibleItems();
    }

    @Override
    public MenuItem findItem(int id) {
        // findItem and getItem also wrap their result before returning it.
        return getMenuItemWrapper(wrappedObject.findItem(id));
    }

    @Override
    public int size() {
        return wrappedObject.size();
    }

    @Override
    public MenuItem getItem(int index) {
        return getMenuItemWrapper(wrappedObject.getItem(index));
    }

    @Override
    public void close() {
        wrappedObject.close();
    }

    @Override
    public boolean performShortcut(int keyCode, KeyEvent event, int flags) {
        // Shortcut, identifier and qwerty calls pass straight through and return the framework's
        // result.
        return wrappedObject.performShortcut(keyCode, event, flags);
    }

    @Override
    public boolean isShortcutKey(int keyCode, KeyEvent event) {
        return wrappedObject.isShortcutKey(keyCode, event);
    }

    @Override
    public boolean performIdentifierAction(int id, int flags) {
        return wrappedObject.performIdentifierAction(id, flags);
    }

    @Override
    public void setQwertyMode(boolean isQwerty) {
        wrappedObject.setQwertyMode(isQwerty);
    }
}
