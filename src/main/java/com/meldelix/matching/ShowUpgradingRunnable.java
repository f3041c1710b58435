/*
 * Runnable that shows the "upgrading" alert on the login fragment and then starts the upgrade.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment;
import com.meldelix.wfframework.ui.login.UserLoginFragment;

public class ShowUpgradingRunnable implements Runnable {
  final UserLoginFragment loginFragment;

  public ShowUpgradingRunnable(UserLoginFragment fragment) {
    this.loginFragment = fragment;
  }

  @Override
  public void run() {
    WFNewAlertDialogFragment dialog = WFNewAlertDialogFragment.newInstance(this.loginFragment.getContext(), DialogId.UserLoginFragment_Upgrading.ordinal(), this.loginFragment.getResourceString(AppStrings.user_login_upgrading));
    // The dialog is shown before performUpgrade is called, so it is already up while the upgrade
    // runs.
    this.loginFragment.showDialog(dialog);
    this.loginFragment.performUpgrade();
  }
}
