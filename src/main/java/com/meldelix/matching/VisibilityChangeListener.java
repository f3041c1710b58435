/*
 * Passes an action provider's visibility changes to its bound menu item, but only when the
 * provider overrides item visibility and the item is attached.
 */
package com.meldelix.matching;

import android.support.v4.view.ActionProvider;

class VisibilityChangeListener implements ActionProvider.VisibilityListener {

    final VisibilityTarget provider;
    final ActionProviderBinding owner;

    VisibilityChangeListener(ActionProviderBinding v, VisibilityTarget p) {
        owner = v;
        provider = p;
    }

    @Override
    public void onActionProviderVisibilityChanged(boolean isVisible) {
        if (owner.actionProvider.overridesItemVisibility()) {
            // A detached item is left alone, so the visibility change is not applied to it.
            if (owner.item.attached) {
                owner.item.updateVisibility(isVisible);
            }
        }
    }
}
