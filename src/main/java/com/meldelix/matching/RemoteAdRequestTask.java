/*
 * Fetches an ad response over the remote service. The constructor starts connecting, and a
 * successful connection starts the task, whose run gets the service through createAdService and
 * then calls cleanup to disconnect. A failed connection sends an error response straight to the
 * callback without running the task.
 */
package com.meldelix.matching;

import android.content.Context;
import android.os.Bundle;

/**
 * Task that will fetch an ad response from the remote ad request service.
 */
public final class RemoteAdRequestTask extends AdRequestTask implements ConnectionCallbacks, ConnectionFailedListener
{

	private final Object lock = new Object();
	private final RemoteAdRequestClient client;
	/**
	 * The base class keeps its callback private, so onConnectionFailed needs this copy.
	 */
	private final AdResponseCallback callback2;


	public RemoteAdRequestTask(Context context, com.google.android.gms.internal.cx adRequest, AdResponseCallback callback)
	{
		super(adRequest, callback);
		this.callback2 = callback;
		this.client = new RemoteAdRequestClient(context, this, this, adRequest.a_9.c);
		client.connect();
	}

	@Override
	public AdRequestService createAdService()
	{
		// Guards against fetching while cleanup disconnects the client.
		synchronized (lock)
		{
			try
			{
				return client.getAdService();
			}
			catch (IllegalStateException e)
			{
				// Returning null makes the base run send an error response instead of fetching.
				return null;
			}
		}
	}

	@Override
	public void onConnected(Bundle bundle)
	{
		start();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result)
	{
		// Report an error response.
		callback2.onAdResponse(new com.google.android.gms.internal.cz(0));
	}

	@Override
	public void onDisconnected()
	{
		Logger.log("Disconnected from remote ad request service.");
	}

	@Override
	public void cleanup()
	{
		synchronized (lock)
		{
			// Skips the disconnect once the client is neither connected nor connecting, so cleanup
			// can be called from both run and cancel.
			if (client.isConnected() || client.isConnecting())
			{
				client.disconnect();
			}			
		}
	}
}
