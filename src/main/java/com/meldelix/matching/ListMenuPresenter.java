/*
 * Shows a MenuBuilder's items as a list: a lazily created MenuAdapter feeds an ExpandedMenuView
 * that is inflated once and reused. Row clicks go back to the MenuBuilder by position, and submenu
 * opening and menu closing are reported to an optional ItemSelectionListener. initForMenu supplies
 * the menuBuilder that clicks use, so it must run first.
 */
package com.meldelix.matching;

import android.content.Context;
import android.os.IBinder;
import android.support.v7.internal.view.menu.ExpandedMenuView;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public class ListMenuPresenter
   implements AdapterView.OnItemClickListener, MenuPresenter
{
   Context context;
   LayoutInflater inflater;
   int menuLayoutRes;
   MenuBuilder menuBuilder;
   ExpandedMenuView expandedMenuView;

   int itemLayoutRes;
   int themeRes;

   MenuAdapter adapter;

   public ListMenuPresenter(int itemLayoutRes, int themeRes) {
      this.itemLayoutRes = itemLayoutRes;
      this.themeRes = themeRes;
   }

   /**
    * A nonzero themeRes wraps the given context in that theme and rebuilds the inflater. With
    * zero, the context is replaced only if one was already held.
    */
   @Override public void initForMenu(Context context, MenuBuilder menuBuilder) {
      if (themeRes != 0) {
         this.context = new ContextThemeWrapper(context, themeRes);
         inflater = LayoutInflater.from(this.context);
      } else {
         if (this.context != null) {
            this.context = context;
            if (inflater == null) {
               inflater = LayoutInflater.from(this.context);
            }
         }
      }

      this.menuBuilder = menuBuilder;
      // Refreshes an existing adapter so its rows follow the new menuBuilder.
      if (adapter != null) adapter.notifyDataSetChanged();
   }

   /**
    * Returns null while the adapter has no items, so nothing is inflated for an empty menu.
    * Otherwise every call returns the same ExpandedMenuView, with its adapter and listener bound
    * only at first inflation.
    */
   public ItemCallback createMenuView(ViewGroup root)
   {
      ItemCallback result = null;

      if (adapter == null)
         adapter = new MenuAdapter(this);

      if (!adapter.isEmpty())
      {
         if (expandedMenuView == null)
         {
            expandedMenuView = (ExpandedMenuView) inflater.inflate(
               z.abc_expanded_menu_layout, root, false);
            expandedMenuView.setAdapter(adapter);
            expandedMenuView.setOnItemClickListener(this);
         }

         result = expandedMenuView;
      }

      return result;
   }

   public ListAdapter getAdapter()
   {
      if (adapter == null)
         adapter = new MenuAdapter(this);

      return adapter;
   }

   @Override public boolean flagActionItems()
   {
      return false;
   }

   @Override public void refreshAdapter(boolean cleared) {
      if (adapter != null) {
         adapter.notifyDataSetChanged();
      }
   }

   @Override public boolean expandItemActionView(MenuBuilder menu, ActionHolder item)
   {
      return false;
   }

   @Override public boolean collapseItemActionView(MenuBuilder menu, ActionHolder item)
   {
      return false;
   }

   private ItemSelectionListener callback;

   public void setCallback(ItemSelectionListener callback)
   {
      this.callback = callback;
   }

   /**
    * A submenu with no visible items is declined with false. Otherwise a dialog is shown with a
    * null window token before the listener is told, and true is returned.
    */
   @Override public boolean onSubMenuSelected(WrappedSubMenu subMenu) {
      if (!subMenu.hasVisibleItems())
         return false;

      new MenuDialogPresenter(subMenu).showWithToken((IBinder) null);
      if (callback != null)
         callback.isSelected(subMenu);

      return true;
   }

   @Override public void onMenuClosed(MenuBuilder menu, boolean allMenusAreClosing) {
      if (callback != null)
         callback.setSelected(menu, allMenusAreClosing);
   }

   /**
    * Hands the adapter's result for the clicked position to menuBuilder.a with 0.
    */
   @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      menuBuilder.a(adapter.a(position), 0);
   }
}
