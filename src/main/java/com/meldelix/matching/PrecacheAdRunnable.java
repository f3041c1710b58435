/*
 * Asks the fragment's interstitial ad, if there is one, to precache. The log line is written on
 * every run, even when there is no ad.
 */
package com.meldelix.matching;

import com.meldelix.core.util.Log;
import com.meldelix.matching.ui.game.MWFGameFragment;

public class PrecacheAdRunnable implements Runnable {

	final MWFGameFragment fragment;
	public PrecacheAdRunnable(MWFGameFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		Log.e(MWFGameFragment.getLogTag(), "Pre-caching ad for next game!");
		if (MWFGameFragment.getInterstitialAd(fragment) != null) {
			MWFGameFragment.getInterstitialAd(fragment).precache();
		}
	}
}
