package com.meldelix.matching;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesUtil;

public final class AdRequestFactory
{
	/**
	* Creates a new task that will fetch an ad response for the passed
	* in ad request.
	*
	* @param context
	* Android application context.
	* @param adRequest
	* Ad request for which an ad response should be fetched.
	* @param callback
	* Callback that will be used to notify creator of ad response.
	* @return AdTask Task that will fetch ad response.
	*/
	public static AdTask createAdRequest(Context context, com.google.android.gms.internal.cx adRequest, AdResponseCallback callback)
	{
		// a_9.a_3 chooses between the local task and the remote task.
		return (adRequest.a_9.a_3 ?
				createLocalRequest(context, adRequest, callback) : createRemoteRequest(context, adRequest, callback));
	}
	
	private static AdTask createLocalRequest(Context context, com.google.android.gms.internal.cx adRequest, AdResponseCallback callback)
	{
		Logger.log("Fetching ad response from local ad request service.");
		LocalAdRequestTask task = new LocalAdRequestTask(context, adRequest, callback);
		// The local task starts at once. The remote task starts itself only in onConnected.
		task.start();
		return task;
	}
	
	private static AdTask createRemoteRequest(Context context, com.google.android.gms.internal.cx adRequest, AdResponseCallback callback)
	{
		Logger.log("Fetching ad response from remote ad request service.");
		int foundGPS = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
		// Any result other than 0 (ConnectionResult.SUCCESS) returns null, so callers must handle
		// a null task.
		if (foundGPS != 0)
		{
			Logger.error("Failed to connect to remote ad request service.");
			return null;
		}
		else
		{
			return new RemoteAdRequestTask(context, adRequest, callback);
		}
	}
}
