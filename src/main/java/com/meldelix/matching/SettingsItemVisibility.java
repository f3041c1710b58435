/*
 * Decides which of the six settings entries SettingsListAdapter builds into its list.
 */
package com.meldelix.matching;

public interface SettingsItemVisibility {
    boolean isStoreVisible();
    boolean isOptionsVisible();
    boolean isAccountVisible();
    boolean isNewsVisible();
    boolean isLegalVisible();
    boolean isHelpVisible();
}
