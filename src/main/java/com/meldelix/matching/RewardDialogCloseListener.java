/*
 * Close button for the reward dialog. It only finishes the dialog, logging no click and not
 * marking it clicked.
 */
package com.meldelix.matching;

import android.view.View;

import com.meldelix.wfframework.ui.multifbinvite.MFSRewardDialog;

public class RewardDialogCloseListener implements android.view.View.OnClickListener {
  final MFSRewardDialog dialog;

  public RewardDialogCloseListener(MFSRewardDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    this.dialog.finish();
  }
}
