/*
 * Invite button on the reward dialog. It tracks an "invite" click, marks the dialog clicked,
 * starts the blank invite activity with an empty screen tag and closes the dialog.
 */
package com.meldelix.matching;

import android.view.View;

import com.meldelix.wfframework.ui.multifbinvite.MFSRewardDialog;

public class RewardDialogInviteListener implements android.view.View.OnClickListener {
  final MFSRewardDialog dialog;

  public RewardDialogInviteListener(MFSRewardDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    MFSRewardDialog.trackClick("invite");
    MFSRewardDialog.setClicked(this.dialog, true);
    MfsInviteManager.getInstance().startBlankActivity(this.dialog, "");
    this.dialog.finish();
  }
}
