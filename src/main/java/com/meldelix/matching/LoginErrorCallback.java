/*
 * Account-operation listener that asks the login fragment to refresh its login state on every
 * outcome, whether result, failure, cancellation or completion. It ignores the error codes and
 * messages it receives.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.login.UserLoginFragment;

public class LoginErrorCallback implements AccountResultListener {
  final UserLoginFragment loginFragment;

  public LoginErrorCallback(UserLoginFragment fragment) {
    this.loginFragment = fragment;
  }

  @Override
  public void onResult(int errorCode, String errorMessage) {
    this.loginFragment.updateLoginState();
  }

  @Override
  public void onFailure(int errorCode, String errorMessage) {
    this.loginFragment.updateLoginState();
  }

  @Override
  public void onCancelled(int errorCode, String errorMessage) {
    this.loginFragment.updateLoginState();
  }

  @Override
  public void onComplete(int errorCode) {
    this.loginFragment.updateLoginState();
  }
}
