/*
 * Click handler for a second "no" choice on the abandonment dialog. It logs the same
 * are_you_sure_screen "no" count, with the dialog's track screen and that screen's stored invite
 * total, then just finishes the dialog.
 */
package com.meldelix.matching;

import android.view.View;

import com.meldelix.wfframework.ui.multifbinvite.MFSAbandonmentDialog;

public class AbandonmentNoRetainListener implements android.view.View.OnClickListener {
  final MFSAbandonmentDialog dialog;

  public AbandonmentNoRetainListener(MFSAbandonmentDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    AppServices.getEventTracker().logCount("flows", "fb_requests", "bulk_invites", "are_you_sure_screen", "no", MFSAbandonmentDialog.getTrackScreen(this.dialog), String.valueOf(MfsInviteManager.getNumInvites(this.dialog.getApplicationContext(), MFSAbandonmentDialog.getTrackScreen(this.dialog))), "", false);
    this.dialog.finish();
  }
}
