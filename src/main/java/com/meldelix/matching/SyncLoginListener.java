/*
 * Callback interface for a sync fragment, reporting completion or an error with a title and
 * message.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.login.GWFSyncFragment;

public interface SyncLoginListener extends Injector{
    public void onSyncComplete(GWFSyncFragment fragment);
    public void onSyncError(GWFSyncFragment fragment, String title, String message);
};
