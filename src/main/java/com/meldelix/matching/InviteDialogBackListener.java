/*
 * Click handler that forwards to the invite dialog's onBackPressed, so an on-screen back button
 * behaves exactly like the system back key.
 */
package com.meldelix.matching;

import android.view.View;

import com.meldelix.wfframework.ui.multifbinvite.MFSInviteDialog;

public class InviteDialogBackListener implements android.view.View.OnClickListener {
  final MFSInviteDialog dialog;

  public InviteDialogBackListener(MFSInviteDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    this.dialog.onBackPressed();
  }
}
