package com.meldelix.matching;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;

// 
// Handles "login" responses from the Facebook SDK.
class LoginCallbackHandler extends DialogCompleteListener
{
	final FacebookConnector owner;
	final LoginCallbacks	listener;
	final Activity			activity;
	
LoginCallbackHandler(FacebookConnector owner, LoginCallbacks callbacks, final Activity activity)
{
	this.owner = owner;
	listener = callbacks;
	this.activity = activity;
}

@Override
public void onComplete(Bundle values)
{
	// onLoginStarted fires before the profile fetch. onLoginSucceeded follows later through
	// LoginResultListener, once the profile sync succeeds.
	listener.onLoginStarted();
	owner.saveCachedData(activity);
	owner.fetchUserProfile(activity, new LoginResultListener(this));
}

@Override
protected void onError(FacebookException error) 
{
	// Cancellation maps to onLoginCancelled and any other error to onLoginFailed. Both clear the user.
	if (error instanceof FacebookOperationCanceledException)
	{
		finishLogin(true);
	}
	else
	{
		finishLogin(false);
	}
	super.onError(error);
}

void finishLogin(boolean canceled) 
{
  	 owner.user = null;
  	 if (canceled)
   	 {
   		 listener.onLoginCancelled();
   	 }
  	 else
   	 {
  		 listener.onLoginFailed();
   	 }
}
}
