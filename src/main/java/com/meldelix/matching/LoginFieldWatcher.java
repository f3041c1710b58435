/*
 * TextWatcher that keeps the login button's enabled state in step with whether the fragment's
 * input field holds text. A disabled button is dimmed to half opacity. It reads the fragment's
 * field rather than the Editable passed in.
 */
package com.meldelix.matching;

import android.text.Editable;
import android.text.TextWatcher;

import com.meldelix.wfframework.ui.login.UserLoginFragment;

public class LoginFieldWatcher implements TextWatcher {
  final UserLoginFragment loginFragment;

  public LoginFieldWatcher(UserLoginFragment fragment) {
    this.loginFragment = fragment;
  }

  @Override
  public void afterTextChanged(Editable s) {
    boolean buttonWasEnabled = UserLoginFragment.getLoginButton(this.loginFragment).isEnabled();
    boolean newButtonEnabled = UiHelper.hasText(UserLoginFragment.getInputField(this.loginFragment).getText());
    // The button changes only on a transition, so typing more characters into a non-empty field
    // does no redundant work.
    if (newButtonEnabled && !buttonWasEnabled) {
      UserLoginFragment.getLoginButton(this.loginFragment).setEnabled(true);
      UiHelper.setAlpha(UserLoginFragment.getLoginButton(this.loginFragment), 1.0f);
    } else if (!newButtonEnabled && buttonWasEnabled) {
      UserLoginFragment.getLoginButton(this.loginFragment).setEnabled(false);
      UiHelper.setAlpha(UserLoginFragment.getLoginButton(this.loginFragment), 0.5f);
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }
}
