/*
 * Turns Facebook session status changes into the dialog-style onComplete(values, error) call that
 * the login handler expects.
 */
package com.meldelix.matching;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.widget.WebDialog.OnCompleteListener;

class SessionStatusListener implements Session.StatusCallback
{
final FacebookConnector manager;
final OnCompleteListener dialogListener;

SessionStatusListener(FacebookConnector facebookConnector, OnCompleteListener listener)
{
	manager = facebookConnector;
	dialogListener = listener;
}

@Override
public void call(Session session, SessionState state, Exception exception)
{
	// An opened session takes precedence over any exception, and its authorization bundle is
	// passed on as a success.
	if (session.isOpened())
	{
		Bundle values = session.getAuthorizationBundle();
		dialogListener.onComplete(values, null);
	}
	else if (exception != null)
	{
		// Other exceptions are wrapped so the listener only sees FacebookException; a closed
		// session with no exception reports nothing.
		if (exception instanceof FacebookException)
		{
			dialogListener.onComplete(null, (FacebookException)exception);
		}
		else
		{
			dialogListener.onComplete(null, new FacebookException(exception));
		}
	}
}
}
