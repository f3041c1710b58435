/*
 * Shows a menu as a list dialog and routes its events back into the menu. showWithToken builds an
 * AlertDialog whose list comes from a ListMenuPresenter registered with the menu, uses the header
 * view or else icon and title, then shows it as an attached dialog window tied to the given token.
 * Item clicks run the item's action, key presses run menu shortcuts except menu and back, which
 * close the menu on release, and dismissal tells the adapter the menu closed. Selection changes
 * are forwarded to an optional parent callback.
 */
package com.meldelix.matching;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class MenuDialogPresenter implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener, DialogInterface.OnKeyListener, ItemSelectionListener {
    private android.app.AlertDialog dialog;

    private MenuBuilder menu;
    /**
     * Created anew on each showWithToken; onDismiss and onClick read it, so they depend on a prior
     * show.
     */
    ListMenuPresenter adapter;
    private ItemSelectionListener parentCallback;

    public MenuDialogPresenter(MenuBuilder menu) {
        this.menu = menu;

    }

    public void showWithToken(IBinder token) {
        MenuBuilder menu = this.menu;
        AlertDialog.Builder builder = new AlertDialog.Builder(menu.getContext());
        this.adapter = new ListMenuPresenter(R.layout.abc_list_menu_item_layout, R.style.Theme_AppCompat_CompactMenu_Dialog);
        this.adapter.setCallback(this);
        this.menu.addMenuPresenter(this.adapter);
        builder.setAdapter(this.adapter.getAdapter(), this);
        View view = menu.getHeaderView();
        // A custom header view replaces both the icon and the title.
        if(view != null) {
            builder.setCustomTitle(view);
        } else {
            builder.setIcon(menu.getHeaderIcon()).setTitle(menu.getHeaderTitle());
        }

        builder.setOnKeyListener(this);
        this.dialog = builder.create();
        this.dialog.setOnDismissListener(this);
        WindowManager.LayoutParams lp = this.dialog.getWindow().getAttributes();
        // Attached application dialog window
        lp.type = 1003;
        // A null token leaves the window's default token in place.
        if(token != null) {
            lp.token = token;
        }

        // Keep the dialog from taking over the input method
        lp.flags |= 131072;
        this.dialog.show();
    }

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Menu and back keys close the menu; everything else is a shortcut
        if(keyCode != 82 && keyCode != 4) {
            return this.menu.performShortcut(keyCode, event, 0);
        } else if(event.getAction() == 0 && event.getRepeatCount() == 0) {
            Window queue = this.dialog.getWindow();
            if(queue != null) {
                View m = queue.getDecorView();
                if(m != null) {
                    KeyEvent.DispatcherState state = m.getKeyDispatcherState();
                    if(state != null) {
                        state.startTracking(event, this);
                        return true;
                    }
                }
            }
            return this.menu.performShortcut(keyCode, event, 0);
        } else if(event.getAction() == 1 && !event.isCanceled()) {
            Window queue1 = this.dialog.getWindow();
            if(queue1 != null) {
                View m1 = queue1.getDecorView();
                if(m1 != null) {
                    KeyEvent.DispatcherState state1 = m1.getKeyDispatcherState();
                    if(state1 != null && state1.isTracking(event)) {
                        this.menu.close(true);
                        // This dismisses the dialog passed to onKey, whose parameter shadows the
                        // field.
                        dialog.dismiss();
                        return true;
                    }
                }
            }
            return this.menu.performShortcut(keyCode, event, 0);
        } else {
            return this.menu.performShortcut(keyCode, event, 0);
        }
    }

    public void dismiss() {
        if(this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    public void onDismiss(DialogInterface dialog) {
        // Each dismissal, including one caused by item selection, calls onCloseMenu with true for
        // this menu.
        this.adapter.onCloseMenu(this.menu, true);
    }

    public void setSelected(MenuBuilder subMenu, boolean isSelected) {
        // A selection, or a close of this top-level menu, dismisses the dialog before the parent
        // is told.
        if(isSelected || subMenu == this.menu) {
            this.dismiss();
        }

        if(this.parentCallback != null) {
            this.parentCallback.setSelected(subMenu, isSelected);
        }

    }

    public boolean isSelected(MenuBuilder subMenu) {
        return this.parentCallback != null?this.parentCallback.isSelected(subMenu):false;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The clicked position indexes the presenter's adapter, whose items must be MenuItemImpl.
        this.menu.performItemAction((MenuItemImpl)this.adapter.getAdapter().getItem(which), 0);
    }
}
