/*
 * Under the loader's lock, and only when the response's b_2 is -2, passes the loader to
 * webView.a_4().a and then loads the response through the detection scheduler.
 */
package com.meldelix.matching;

/**
 * Starts ad detection for the loader's response.
 */
class AdDetectionNotifier implements Runnable 
{

	final AdLoader adLoader;
	final AdDetectionScheduler detector;

	AdDetectionNotifier(AdLoader adLoader, AdDetectionScheduler detector) 
	{
		this.adLoader = adLoader;
		this.detector = detector;
	}

	@Override
	public void run() 
	{
		synchronized (adLoader.lock)
		{
			if (adLoader.response.b_2 == -2)
			{
				adLoader.webView.a_4().a(adLoader);
				detector.loadAd(adLoader.response);
			}
		}
	}

}
