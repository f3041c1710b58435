/*
 * Forwards menu item clicks to a wrapped listener after passing the clicked item through a
 * MenuItemMapper. The listener receives the mapped item, and its return value is passed back
 * unchanged.
 */
package com.meldelix.matching;

import android.view.MenuItem;

//wrap a MenuItem.OnMenuItemClickListener
class MenuItemClickListenerWrapper extends MenuWrapperBase<MenuItem.OnMenuItemClickListener> implements MenuItem.OnMenuItemClickListener
{
    final MenuItemMapper itemMapper;

    MenuItemClickListenerWrapper(MenuItemMapper itemMapper, MenuItem.OnMenuItemClickListener listener)
    {
        super(listener);
        this.itemMapper = itemMapper;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem)
    {
        return wrappedObject.onMenuItemClick(itemMapper.mapItem(menuItem));
    }
}
