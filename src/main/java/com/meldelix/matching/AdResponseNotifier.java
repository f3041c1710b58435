/*
 * Runnable that hands a fixed AdResponse to the loader's AdReadyCallback, holding the loader's
 * lock so delivery never overlaps other holders such as WebViewLoader.
 */
package com.meldelix.matching;

/**
 * Delivers the response to the AdLoader's AdReadyCallback.
 */
class AdResponseNotifier implements Runnable
{

	final AdLoader adLoader;
	final AdResponse response;

	AdResponseNotifier(AdLoader adLoader, AdResponse response) 
	{
		this.adLoader = adLoader;
		this.response = response;
	}

	@Override
	public void run() 
	{
		synchronized (adLoader.lock)
		{
			adLoader.adReadyCallback.onAdReady(response);
		}
	}

}
