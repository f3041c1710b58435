/*
 * Callbacks a host implements to follow a UserLoginFragment's login: start, result, cancellation,
 * failure, password or details needed, and completion.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.login.UserLoginFragment;

public interface UserLoginListener extends Injector {
    void onLoginStarted(UserLoginFragment fragment);

    void onLoginResult(UserLoginFragment fragment, LoginCallbacks callbacks);

    void onLoginCancelled(UserLoginFragment fragment);

    void onLoginFailed(UserLoginFragment fragment);

    void onLoginPasswordRequired(UserLoginFragment fragment);

    void onLoginDetailsRequired(UserLoginFragment fragment);

    void onLoginCompleted(UserLoginFragment fragment);
}
