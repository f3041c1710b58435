package com.meldelix.matching;

public interface AdResponseCallback 
{
	/**
	 * Called with the ad response.
	 * @param response The response to the ad request
	 */
	void onAdResponse(com.google.android.gms.internal.cz response);
}
