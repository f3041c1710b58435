/*
 * Runnable that calls the loader's load method when it runs.
 */
package com.meldelix.matching;

class AdLoaderRunnable implements Runnable
{
	final AdLoader adLoader;

	AdLoaderRunnable(AdLoader adLoader)
	{
		this.adLoader = adLoader;
	}

	@Override
	public void run()
	{
		adLoader.load();
	}
}
