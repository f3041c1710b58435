/*
 * OK button on the reward dialog. It tracks an "ok" click, marks the dialog clicked, opens the
 * store activity supplied by ActivityRegistry and closes the dialog.
 */
package com.meldelix.matching;

import android.content.Intent;
import android.view.View;

import com.meldelix.wfframework.ui.multifbinvite.MFSRewardDialog;

public class RewardDialogOkListener implements android.view.View.OnClickListener {
  final MFSRewardDialog dialog;

  public RewardDialogOkListener(MFSRewardDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    MFSRewardDialog.trackClick("ok");
    MFSRewardDialog.setClicked(this.dialog, true);
    this.dialog.startActivity(new Intent(this.dialog, ActivityRegistry.getInstance().getStoreActivity()));
    this.dialog.finish();
  }
}
