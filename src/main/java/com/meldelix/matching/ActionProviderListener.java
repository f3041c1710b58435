/*
 * Relays an ActionProvider visibility change to the visibility handler stored on the holder it was
 * built with. It passes the holder itself and drops the new visibility flag.
 */
package com.meldelix.matching;

import android.support.v4.view.ActionProvider;

/**
 * Forwards ActionProvider visibility changes to the owning holder.
 */
class ActionProviderListener implements ActionProvider.VisibilityListener {

    final ActionHolder owner;

    ActionProviderListener (final ActionHolder holder) {
        owner = holder;
    }

    /*
     * @see
     * android.support.v4.view.ActionProvider.VisibilityListener#onActionProviderVisibilityChanged
     * (boolean)
     */
    @Override
    public void onActionProviderVisibilityChanged (final boolean isVisible) {
        owner.visibilityHandler.onVisibilityChanged(owner);
    }
}
