/*
 * Handles the "no" button on the invite-abandonment dialog. It logs an are_you_sure_screen "no"
 * count, tagged with the dialog's track screen and the invite total stored for that screen, and
 * then closes the dialog without reopening the invite flow.
 */
package com.meldelix.matching;

import android.view.View;

import com.meldelix.wfframework.ui.multifbinvite.MFSAbandonmentDialog;

public class AbandonmentNoListener implements android.view.View.OnClickListener {
  final MFSAbandonmentDialog dialog;

  public AbandonmentNoListener(MFSAbandonmentDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    AppServices.getEventTracker().logCount("flows", "fb_requests", "bulk_invites", "are_you_sure_screen", "no", MFSAbandonmentDialog.getTrackScreen(this.dialog), String.valueOf(MfsInviteManager.getNumInvites(this.dialog.getApplicationContext(), MFSAbandonmentDialog.getTrackScreen(this.dialog))), "", false);
    this.dialog.finish();
  }
}
