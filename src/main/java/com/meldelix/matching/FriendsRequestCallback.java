/*
 * Handles the reply to the first profile-sync request for the user's fields and friends. It
 * records how long the reply took, then passes the response to ParseUserTask, which parses it off
 * the UI thread and starts the app-friends request.
 */
package com.meldelix.matching;

import android.content.Context;

import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;

// 
// Receive responses from the Facebook SDK when getting friends.
class FriendsRequestCallback implements Request.Callback
{
final FacebookConnector	 manager;
final ResultCallback	 callback;
final Context			 context;

//----------------------------------------------------------------------------------------------
//
FriendsRequestCallback(FacebookConnector connector, ResultCallback c, Context ctx)
{
	manager = connector;
	callback = c;
	context = ctx;
}

@Override
public void onCompleted(Response response)
{
	FacebookRequestError error = response.getError();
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
		try
		{
			String networkType = AppInfo.getNetworkType(context);
			String appVersion = AppInfo.getVersionName(context);
			// Whole seconds since fetchUserProfile stamped lastRequestTime; integer division
			// truncates, so 2500 ms gives "2".
			String time = String.valueOf((System.currentTimeMillis() - manager.lastRequestTime)/1000L);
			AppServices.getEventTracker().trackEvent("server_performance_tracking", 
					"load_facebook_friends", "time_to_respond", networkType, appVersion, time, null);
			
			new ParseUserTask(this, response).executeOnPool(new Void[0]);
		}
		catch (Exception e)
		{
			// A failure while tracking or starting the task ends the sync the same way a request
			// error does.
			manager.syncing = false;
			if (callback != null)
			{
				callback.onFailure();
			}
		}
	}
}
}
