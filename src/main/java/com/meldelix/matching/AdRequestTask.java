package com.meldelix.matching;

import android.os.RemoteException;

/**
 * Task that fetches an ad response from an ad request service.
 */
public abstract class AdRequestTask extends AdTask
{
	private final com.google.android.gms.internal.cx adRequest;
	private final AdResponseCallback callback;

	/**
	 * Creates a new AdRequestTask with an existing request
	 *
	 * @param adRequest
	 * Ad request for which an ad response should be fetched.
	 * @param callback
	 * Callback that will be used when ad response becomes available;
	 */
	public AdRequestTask(com.google.android.gms.internal.cx adRequest, AdResponseCallback callback)
	{
		this.adRequest = adRequest;
		this.callback = callback;
	}

	/**
	 * @return AdRequestService that is used to fetch a response
	 */
	public abstract AdRequestService createAdService();
	

	@Override
	public final void run()
	{
		com.google.android.gms.internal.cz response;
		try
		{
			AdRequestService adService = createAdService();
			if (adService == null)
			{
				// A missing service and a failed fetch both produce a cz(0) response, never null.
				response = new com.google.android.gms.internal.cz(0);
			}
			else
			{
				response = fetchAdResponse(adService, adRequest);
				if (response == null)
				{
					// Fetch failed, fall back to an error response.
					response = new com.google.android.gms.internal.cz(0);
				}
			}	
		}
		finally
		{
			// cleanup runs even if createAdService throws. The callback then is not called.
			cleanup();
		}
		// The callback runs after cleanup, so a remote connection is already released.
		callback.onAdResponse(response);
	}
	
	/**
	 * Additional cleanup work that must be handled after
	 * fetching the ad response and before that response is sent to the callback.
	 */
	public abstract void cleanup();
	
	private static com.google.android.gms.internal.cz fetchAdResponse(AdRequestService adService, com.google.android.gms.internal.cx adRequest)
	{
		try 
		{
			return adService.fetch(adRequest);
		}
		catch (RemoteException e)
		{
			// Only RemoteException is caught. Other exceptions propagate out of run.
			Logger.warn("Could not fetch ad response from ad request service.", e);
			return null;
		}
	}

	@Override
	public final void cancel()
	{
		// Cancelling only cleans up and never calls the callback. cleanup may run twice, here and
		// in run.
		cleanup();
	}
}
