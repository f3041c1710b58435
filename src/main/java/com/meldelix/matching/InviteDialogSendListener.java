/*
 * Send-button handler for the invite dialog. It closes the dialog, then has MfsInviteManager log
 * an "ok" click under the track screen and open the blank invite activity tagged with the
 * abandonment screen.
 */
package com.meldelix.matching;

import android.view.View;

import com.meldelix.wfframework.ui.multifbinvite.MFSInviteDialog;

public class InviteDialogSendListener implements android.view.View.OnClickListener {
  final MFSInviteDialog dialog;

  public InviteDialogSendListener(MFSInviteDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    this.dialog.finish();
    MfsInviteManager.getInstance().onInviteClicked(this.dialog, MFSInviteDialog.getTrackScreen(this.dialog), MFSInviteDialog.getAbandonmentScreen(this.dialog));
  }
}
