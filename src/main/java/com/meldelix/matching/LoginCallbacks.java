package com.meldelix.matching;

/**
 * The steps of a Facebook sign-in, as FacebookConnector.login reports them: the account was
 * authorized and the profile is being fetched; the sign-in succeeded; it failed; the user cancelled.
 */
public interface LoginCallbacks {
    void onLoginStarted();
    void onLoginSucceeded();
    void onLoginFailed();
    void onLoginCancelled();
}
