/*
 * Adapts a compat OnActionExpandListener to the platform MenuItem interface. Each expand or
 * collapse event is passed on with the platform item swapped for its wrapper from
 * MenuWrapperCache, and the listener's boolean answer is returned unchanged.
 */
package com.meldelix.matching;

import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;

class MenuItemExpandListenerWrapper
        extends MenuWrapperBase<MenuItemCompat.OnActionExpandListener>
        implements MenuItem.OnActionExpandListener {
  final MenuWrapperCache wrapper;
  final MenuItemCompat.OnActionExpandListener listener;

  MenuItemExpandListenerWrapper(MenuWrapperCache wrapper, MenuItemCompat.OnActionExpandListener listener) {
    super(listener);
    this.wrapper = wrapper;
    this.listener = listener;
  }

  @Override
  public boolean onMenuItemActionExpand(MenuItem item) {
    return listener.onMenuItemActionExpand(wrapper.getMenuItemWrapper(item));
  }

  @Override
  public boolean onMenuItemActionCollapse(MenuItem item) {
    return listener.onMenuItemActionCollapse(wrapper.getMenuItemWrapper(item));
  }
}
