/*
 * Binds to the ad request service through the START action and the descriptor, and wraps the
 * returned binder as an AdRequestService. On connect, it initializes the service with the remote
 * callback, clientVersion, this app's package name and an empty bundle.
 */
package com.meldelix.matching;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Client to communicate with the remote ad request service.
 */
public class RemoteAdRequestClient extends RemoteServiceClient
{
	/**
	 * Sent to the service in connectService; RemoteAdRequestTask passes the request's a_9.c here.
	 */
	final int clientVersion;

	public RemoteAdRequestClient(Context context, ConnectionCallbacks callbacks, ConnectionFailedListener connectionFailedListener, int clientVersion)
	{
		super(context, callbacks, connectionFailedListener);
		this.clientVersion = clientVersion;
	}

	@Override
	protected IInterface createService(IBinder binder)
	{
		return asAdService(binder);
	}

	public AdRequestService getAdService()
	{
		// Casts the base client's service object, which createService built through asAdService.
		return (AdRequestService) super.getService();
	}

	protected AdRequestService asAdService(IBinder binder)
	{
		return AdRequestServiceStub.asInterface(binder);
	}

	@Override
	protected String getStartAction()
	{
		return "com.google.android.gms.ads.service.START";
	}

	@Override
	protected void connectService(RemoteAdRequestBinder service, RemoteCallback remoteClient)
		throws RemoteException
	{
		Bundle bundle = new Bundle();
		service.initialize(remoteClient, clientVersion, getContext().getPackageName(), bundle);
	}

	@Override
	protected String getServiceDescriptor()
	{
		return "com.google.android.gms.ads.internal.request.IAdRequestService";
	}
}
