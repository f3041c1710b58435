/*
 * Memoizes the wrappers made by MenuCompat so that each raw MenuItem or SubMenu maps to one
 * wrapper object while it stays cached. Both maps are created on the first lookup, so clearCaches
 * and the remove methods check them for null first. The remove methods prune only the item map;
 * submenu wrappers go only when clearCaches runs.
 */
package com.meldelix.matching;

import android.support.v4.internal.view.SupportMenuItem;
import android.view.MenuItem;
import android.view.SubMenu;

import java.util.HashMap;
import java.util.Iterator;

abstract class MenuWrapperCache<T> extends MenuWrapperBase<T>
{
	private HashMap<MenuItem, SupportMenuItem> menuItemCache;
	private HashMap<SubMenu, SubMenu> subMenuCache;

	MenuWrapperCache(T pWrappedObject)
	{
		super(pWrappedObject);
	}

	final SupportMenuItem getMenuItemWrapper(final MenuItem pMenuItem)
	{
		// A null argument gets null back and leaves the cache untouched.
		if (pMenuItem != null) 
		{
			if (this.menuItemCache == null) 
			{
				this.menuItemCache = new HashMap<MenuItem, SupportMenuItem>();
			}
			SupportMenuItem wrappedItem = this.menuItemCache.get(pMenuItem);
			if (wrappedItem == null) 
			{
				wrappedItem = MenuCompat.wrapSupportMenuItem(pMenuItem);
				this.menuItemCache.put(pMenuItem, wrappedItem);
			}
			return wrappedItem;
		} 
		else 
		{
			return null;
		}
	}

	final SubMenu getSubMenuWrapper(final SubMenu pSubMenu)
	{
		if (pSubMenu != null) 
		{
			if (this.subMenuCache == null) 
			{
				this.subMenuCache = new HashMap<SubMenu, SubMenu>();
			}
			SubMenu wrappedMenu = this.subMenuCache.get(pSubMenu);
			if (wrappedMenu == null)
			{
				wrappedMenu = MenuCompat.wrapSubMenu(pSubMenu);
				this.subMenuCache.put(pSubMenu, wrappedMenu);
			}
			return wrappedMenu;
		}
		else 
		{
			return null;
		}
	}

	final void clearCaches() 
	{
		if (this.menuItemCache != null) 
		{
			this.menuItemCache.clear();
		}
		if (this.subMenuCache != null) 
		{
			this.subMenuCache.clear();
		}
	}

	final void removeItemsByGroup(final int pGroupId) 
	{
		if (this.menuItemCache != null) 
		{
			// Entries are dropped through the key-set iterator so the map can shrink during the
			// loop, and every item in the group is removed.
			final Iterator<MenuItem> iterator = this.menuItemCache.keySet().iterator();
			while (iterator.hasNext()) 
			{
				final MenuItem item = iterator.next();
				if (pGroupId == item.getGroupId()) 
				{
					iterator.remove();
				}
			}
		}
	}

	final void removeItemById(final int pItemId) 
	{
		if (this.menuItemCache != null) 
		{
			final Iterator<MenuItem> iterator = this.menuItemCache.keySet().iterator();
			while (iterator.hasNext()) 
			{
				final MenuItem item = iterator.next();
				if (pItemId == item.getItemId()) 
				{
					iterator.remove();
					// Item IDs are treated as unique here, so the scan stops at the first match.
					break;
				}
			}
		}
	}
}
