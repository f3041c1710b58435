/*
 * Ends a login once the profile sync is done: success marks the connector authorized and reports
 * it, while failure clears the user and reports a failed login.
 */
package com.meldelix.matching;

class LoginResultListener implements ResultCallback
{
final LoginCallbackHandler parent;

LoginResultListener(LoginCallbackHandler dialogCallbackHandler)
{
	parent = dialogCallbackHandler;
}

@Override
public void onSuccess()
{
	parent.owner.authorized = true;
	parent.listener.onLoginSucceeded();
}

@Override
public void onFailure()
{
	parent.finishLogin(false);
}
}
