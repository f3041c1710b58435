/*
 * Receives the reply to verifySession's "me" request. When the returned body carries an
 * OAuthException error, it asks the connector to expire the session, with ReauthFailureCallback to
 * tell the user once that succeeds.
 */
package com.meldelix.matching;

import android.content.Context;

import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphObject;
import com.meldelix.core.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

// 
// Receive responses from the Facebook SDK when refreshing sessions.
class SessionRefreshCallback implements Request.Callback
{
final FacebookConnector manager;
final Context			context;

//----------------------------------------------------------------------------------------------
//
SessionRefreshCallback(FacebookConnector connector, Context c)
{
	manager = connector;
	context = c;
}

@Override
public void onCompleted(Response response)
{
	FacebookRequestError error = response.getError();
	// Only responses without an SDK-level error are inspected; the check then looks for an error
	// object inside the returned JSON body.
	if (error == null)
	{
		try
		{
			GraphObject graphObject = response.getGraphObject();

			JSONObject result = graphObject.getInnerJSONObject();

			if (result.has("error"))
			{
				JSONObject errorObj = result.getJSONObject("error");

				if (errorObj.has("type"))
				{
					String errorType = errorObj.getString("type");

					if ("OAuthException".equals(errorType))
					{
						// our oauth is broken, lets expire
						manager.expireSession(context, new ReauthFailureCallback(this));
					}
				}
			}
		}
		catch (JSONException e)
		{
			// A malformed error object is only logged, and the session is left as it is.
			Log.e(FacebookConnector.logTag, "Facebook json parse failed", e);
		}
	}
}
}
