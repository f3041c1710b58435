/*
 * On success of expiring a broken session, posts an auth-failure toast to the UI thread; failure
 * is ignored.
 */
package com.meldelix.matching;

class ReauthFailureCallback implements ResultCallback
{
final SessionRefreshCallback parent;

ReauthFailureCallback(SessionRefreshCallback sessionRefreshCallback)
{
	parent = sessionRefreshCallback;
}

@Override
public void onFailure()
{
}

@Override
public void onSuccess()
{
	UiThread.runOnUiThread(new ShowAuthFailureToast(this));
}
}
