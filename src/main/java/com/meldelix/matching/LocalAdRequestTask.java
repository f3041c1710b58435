package com.meldelix.matching;

import android.content.Context;

public final class LocalAdRequestTask extends AdRequestTask
{
	private final Context context;
	
	/**
	 * @param context Android application context.
	 * @param adRequest Ad request for which ad response should be fetched.
	 * @param callback Callback that will be used to notify ad response has been fetched.
	 */
	public LocalAdRequestTask(Context context, com.google.android.gms.internal.cx adRequest, AdResponseCallback callback)
	{
		super(adRequest, callback);
		this.context = context;
	}

	@Override
	public AdRequestService createAdService() 
	{
		AdRequestSettings adRequestSettings = new AdRequestSettings();
		// Builds fresh settings and a fresh signals provider on every call. A null result becomes
		// cz(0) in run.
		return AdRequestServiceLoader.load(context, adRequestSettings, new AdSignalsProvider());
	}

	@Override
	public void cleanup() 
	{
		// Do nothing, there is no cleanup
	}
}
