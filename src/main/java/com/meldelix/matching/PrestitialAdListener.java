/*
 * Receives prestitial ad events for the game list. A loaded ad is reported to the fragment.
 * Display, display failure and dismissal are logged as ad_tracking events tagged with the
 * fragment's prestitial session id. Skip, display failure and dismissal clear that id, and load
 * failures and skipped loads are ignored.
 */
package com.meldelix.matching;

import com.meldelix.sdk.mobileads.PrestitialAdDelegate;
import com.meldelix.wfframework.datamodel.WFUserPreferences;
import com.meldelix.wfframework.ui.gamelist.GameListFragment;

public class PrestitialAdListener implements PrestitialAdDelegate
{
	final GameListFragment fragment;
	/**
	 * Stamped on display; the dismiss event reports the milliseconds since this time.
	 */
	private long displayedTime;

	public PrestitialAdListener(GameListFragment f) {
		fragment = f;
	}

	@Override
	public void onLoadedAd(String label)
	{
		GameListFragment.onPrestitialLoaded(fragment);
	}

	@Override
	public void onFailedToLoadAd(String label)
	{
	}

	@Override
	public void onDisplayedAd(String label)
	{
		displayedTime = System.currentTimeMillis();
		// The same timestamp as displayedTime gives the latency since the request time set by
		// PrestitialAttemptRunnable.
		AppServices.getEventTracker().trackWithVersion("ad_tracking", "displayedPrestitial", "zade", GameListFragment.getPrestitialSessionId(fragment), AppServices.getAppContext().getUserId(), label, Long.toString(displayedTime - GameListFragment.getPrestitialRequestTime(fragment)), "4.0.1", true);
	}

	@Override
	public void onSkippedAd(String label)
	{
		// A skip clears the session without logging an event.
		GameListFragment.setPrestitialSessionId(fragment, null);
	}

	@Override
	public void onSkippedAdLoad(String label) {}

	@Override
	public void onFailedToDisplayAd(String label)
	{
		AppServices.getEventTracker().trackWithVersion("ad_tracking", "failedPrestitial", "zade", GameListFragment.getPrestitialSessionId(fragment), AppServices.getAppContext().getUserId(), label, Long.toString(System.currentTimeMillis() - GameListFragment.getPrestitialRequestTime(fragment)), "4.0.1", true);
		GameListFragment.setPrestitialSessionId(fragment, null);
	}

	@Override
	public void onDismissedAd(String label, boolean didEngaged)
	{
		AppServices.getEventTracker().trackWithVersion("ad_tracking", "dismissedPrestitial", "zade", GameListFragment.getPrestitialSessionId(fragment), AppServices.getAppContext().getUserId(), label, Long.toString(System.currentTimeMillis() - displayedTime), "4.0.1", true);
		GameListFragment.setPrestitialSessionId(fragment, null);
	}

	@Override
	public float getVolumeForAd(String label) {
		WFUserPreferences prefs = ManagerRegistry.getAccountManager().getUserPreferences();
		// The louder of the two volume settings, divided by 100, sets the ad volume; music 80 and
		// effects 30 give 0.8.
		int volume = Math.max(prefs.getMusicVolume(), prefs.getSoundEffectsVolume());
		return volume/100f;
	}
}
