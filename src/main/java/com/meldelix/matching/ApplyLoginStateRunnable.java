/*
 * Runnable that, when run, applies one LoginViewState to a UserLoginFragment's panels. For
 * OPTIONS, PASSWORD_GWF and DETAILS_GWF it makes exactly one of the options, password and details
 * views visible and hides the other two. The back button is shown only on the two sub-panels,
 * since OPTIONS is the starting panel.
 */
package com.meldelix.matching;

import android.view.View;

import com.meldelix.wfframework.ui.login.UserLoginFragment;

public class ApplyLoginStateRunnable implements Runnable {
  final UserLoginFragment loginFragment;
  final LoginViewState state;

  public ApplyLoginStateRunnable(UserLoginFragment fragment, LoginViewState state) {
    this.loginFragment = fragment;
    this.state = state;
  }

  @Override
  public void run() {
    // The state is fixed at construction, so each runnable applies one chosen state no matter when
    // it runs.
    switch(this.state) {
      case DETAILS_GWF:
        UserLoginFragment.getOptionsView(this.loginFragment).setVisibility(View.GONE);
        UserLoginFragment.getPasswordView(this.loginFragment).setVisibility(View.GONE);
        UserLoginFragment.getDetailsView(this.loginFragment).setVisibility(View.VISIBLE);
        this.loginFragment.setBackButtonVisible(true);
        break;
      case PASSWORD_GWF:
        UserLoginFragment.getOptionsView(this.loginFragment).setVisibility(View.GONE);
        UserLoginFragment.getPasswordView(this.loginFragment).setVisibility(View.VISIBLE);
        UserLoginFragment.getDetailsView(this.loginFragment).setVisibility(View.GONE);
        this.loginFragment.setBackButtonVisible(true);
        break;
      case OPTIONS:
        UserLoginFragment.getOptionsView(this.loginFragment).setVisibility(View.VISIBLE);
        UserLoginFragment.getPasswordView(this.loginFragment).setVisibility(View.GONE);
        UserLoginFragment.getDetailsView(this.loginFragment).setVisibility(View.GONE);
        this.loginFragment.setBackButtonVisible(false);
        break;
      // HIDE_ALL also hides the header, which no other case touches. It leaves the back button as
      // the previous state set it.
      case HIDE_ALL:
        UserLoginFragment.getOptionsView(this.loginFragment).setVisibility(View.GONE);
        UserLoginFragment.getPasswordView(this.loginFragment).setVisibility(View.GONE);
        UserLoginFragment.getDetailsView(this.loginFragment).setVisibility(View.GONE);
        UserLoginFragment.getHeaderView(this.loginFragment).setVisibility(View.GONE);
        break;
    }
  }
}
