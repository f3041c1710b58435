/*
 * Shows the fragment's interstitial ad if one exists. It first stores a fresh random UUID and the
 * current time as the fragment's pending value and time. It then logs an attemptInterstitial event
 * with that UUID, the user id and the interstitial slot, and finally shows the ad.
 */
package com.meldelix.matching;

import com.meldelix.matching.ui.game.MWFGameFragment;

import java.util.UUID;

public class InterstitialAdRunnable implements Runnable {

	final MWFGameFragment fragment;
	public InterstitialAdRunnable(MWFGameFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		if (MWFGameFragment.getInterstitialAd(fragment) != null) {
			MWFGameFragment.setPendingValue(fragment, UUID.randomUUID().toString());
			MWFGameFragment.setPendingTimeMs(fragment, System.currentTimeMillis());
			AppServices.getAnalytics().logEvent(
					"ad_tracking", 
					"attemptInterstitial", "zade", 
					MWFGameFragment.getPendingValue(fragment), 
					AppServices.getAppContext().getUserId(),
					AdConfig.getInstance().getInterstitialSlot(), 
					null, 
					"4.0.1",
					true);
			
			MeldelixAdsHelper.showInterstitial(MWFGameFragment.getInterstitialAd(fragment));
		}
	}
	
}
