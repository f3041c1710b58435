/*
 * Under the loader's lock, loads a_2 as a URL when the response's b_2 is -3. When b_2 is -2, it
 * loads b as HTML with the encoded a_2 as the base URL. Any other value does nothing.
 */
package com.meldelix.matching;

/**
 * Loads the ad URL or HTML in the WebView.
 */
class WebViewLoader implements Runnable 
{

	final AdLoader adLoader;

	WebViewLoader(AdLoader adLoader) 
	{
		this.adLoader = adLoader;
	}

	@Override
	public void run() 
	{
		synchronized (adLoader.lock)
		{
			if (adLoader.response.b_2 == -2 || adLoader.response.b_2 == -3)
			{
				adLoader.webView.a_4().a(adLoader);
				
				if (adLoader.response.b_2 == -3)
				{
					Logger.debug("Loading URL in WebView: " + adLoader.response.a_2);
					adLoader.webView.loadUrl(adLoader.response.a_2);
				} 
				else
				{
					Logger.debug("Loading HTML in WebView.");
					adLoader.webView.loadDataWithBaseURL(HtmlEncoder.encode(adLoader.response.a_2), adLoader.response.b, "text/html", "UTF-8", null);
				}
			}
		}
	}
}
