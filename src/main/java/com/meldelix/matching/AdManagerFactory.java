/*
 * Creates an AdLoader from the given request, settings, web view and callbacks, starts it, and
 * returns it as the caller's AdTask handle.
 */
package com.meldelix.matching;

import android.content.Context;

public final class AdManagerFactory
{
	public static AdTask createAdManager(Context context, AdRequestInfo adRequestInfo, AdSettings adSettings, com.google.android.gms.internal.dz webView, AdListener adListener, AdReadyCallback adReadyCallback)
	{
		AdLoader adLoader = new AdLoader(context, adRequestInfo, adSettings, webView, adListener, adReadyCallback);
		adLoader.start();
		return adLoader;
	}
}
