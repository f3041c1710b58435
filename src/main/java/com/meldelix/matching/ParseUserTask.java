/*
 * Parses the profile response off the UI thread, then installs the result as the connector's user
 * and starts the app-friends stage.
 */
package com.meldelix.matching;

import com.facebook.Response;
import com.meldelix.core.util.Log;

import org.json.JSONObject;

class ParseUserTask extends BackgroundTask<Void, AdStatus>
{
final FriendsRequestCallback parent;
final Response				 response;

ParseUserTask(FriendsRequestCallback friendsRequestCallback, Response response2)
{
	parent = friendsRequestCallback;
	response = response2;
}

@Override
protected AdStatus doInBackground(Void... params)
{
	AdStatus newUser = null;
	try
	{
		JSONObject object = response.getGraphObject().getInnerJSONObject();
		newUser = FacebookConnector.parseUser(object);
		
		// Runs before onPostExecute sets the new user, so it writes the user held so far;
		// fetchFriends saves again after the swap.
		parent.manager.saveCachedData(parent.context);
	}
	catch (Exception ex)
	{
		Log.e(FacebookConnector.logTag, "Error parsing user: " + ex);
	}
	return newUser;
}

@Override
protected void onPostExecute(AdStatus newUser)
{
	// A failed parse leaves null here, and fetchFriends then ends the sync with a failure.
	parent.manager.user = newUser;
	
	parent.manager.fetchFriends(parent.context, parent.callback);
}
}
