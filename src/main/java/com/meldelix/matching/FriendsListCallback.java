/*
 * Handles the reply to the second sync request, the friends list with each friend's installed
 * flag; a successful response goes to a background ParseAppFriendsTask.
 */
package com.meldelix.matching;

import android.content.Context;

import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;

class FriendsListCallback implements Request.Callback
{
final FacebookConnector manager;
final ResultCallback	callback;
final AdStatus			 user;
final Context			 context;

FriendsListCallback(FacebookConnector connector, ResultCallback cb, AdStatus adStatus, Context ctx)
{
	manager = connector;
	callback = cb;
	user = adStatus;
	context = ctx;
}

@Override
public void onCompleted(Response response)
{
	FacebookRequestError error = response.getError();
	// An error ends the sync here: syncing is cleared, then the optional callback hears of the
	// failure.
	if (error != null)
	{
		manager.syncing = false;
		if (callback != null)
		{
			callback.onFailure();
		}
	}
	else
	{
		new ParseAppFriendsTask(this, response).executeOnPool(new Void[0]);
	}
}
}
