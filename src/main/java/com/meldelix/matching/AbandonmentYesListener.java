/*
 * Handles the "yes" choice on the abandonment dialog. It logs an are_you_sure_screen "yes" count,
 * with the track screen and that screen's stored invite total, then restarts the invite flow
 * through MfsInviteManager before closing the dialog.
 */
package com.meldelix.matching;

import android.view.View;

import com.meldelix.wfframework.ui.multifbinvite.MFSAbandonmentDialog;

public class AbandonmentYesListener implements android.view.View.OnClickListener {
  final MFSAbandonmentDialog dialog;

  public AbandonmentYesListener(MFSAbandonmentDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    AppServices.getEventTracker().logCount("flows", "fb_requests", "bulk_invites", "are_you_sure_screen", "yes", MFSAbandonmentDialog.getTrackScreen(this.dialog), String.valueOf(MfsInviteManager.getNumInvites(this.dialog.getApplicationContext(), MFSAbandonmentDialog.getTrackScreen(this.dialog))), "", false);
    // Passes the same track screen to the blank activity, so the new invite attempt is tracked
    // under the screen that led to the abandonment dialog.
    MfsInviteManager.getInstance().startBlankActivity(this.dialog, MFSAbandonmentDialog.getTrackScreen(this.dialog));
    this.dialog.finish();
  }
}
