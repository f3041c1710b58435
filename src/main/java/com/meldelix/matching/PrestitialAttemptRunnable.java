/*
 * Closes the progress dialog. When the fragment should show a prestitial ad, it starts a new ad
 * session: a fresh session id and request time, an attemptPrestitial event, and a precache of the
 * ad.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.gamelist.GameListFragment;

import java.util.UUID;

public class PrestitialAttemptRunnable implements Runnable
{
	final GameListFragment fragment;

	public PrestitialAttemptRunnable(GameListFragment f) {
		fragment = f;
	}

	@Override
	public void run()
	{
		fragment.dismissDialog(DialogId.GameListFragment_Progress.ordinal());
		if (GameListFragment.shouldShowPrestitial(fragment))
		{
			// The session id and request time are set before precaching because
			// PrestitialAdListener tags and times its events with them.
			GameListFragment.setPrestitialSessionId(fragment,UUID.randomUUID().toString());

			GameListFragment.setPrestitialRequestTime(fragment,System.currentTimeMillis());
			AppServices.getEventTracker().trackWithVersion("ad_tracking", "attemptPrestitial", "zade", GameListFragment.getPrestitialSessionId(fragment), AppServices.getAppContext().getUserId(), AdConfig.getInstance().getPrestitialAdSlot(), null, "4.0.1", true);

			MeldelixAdsHelper.precacheInterstitial(GameListFragment.getPrestitialAd(fragment));
		}
	}
}
