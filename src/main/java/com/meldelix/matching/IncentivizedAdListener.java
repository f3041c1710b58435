/*
 * Receives incentivized ad events for the game list and logs each step as an ad_tracking event
 * keyed by a session id stored on the fragment. An ad update starts a new session and either
 * inserts the ad row just below the game create header or reports the offer as not shown. Display
 * failure and dismissal clear the session id.
 */
package com.meldelix.matching;

import com.meldelix.sdk.mobileads.IncentivizedAdDelegate;
import com.meldelix.wfframework.datamodel.WFUserPreferences;
import com.meldelix.wfframework.ui.gamelist.GameListFragment;

import java.util.UUID;

public class IncentivizedAdListener implements IncentivizedAdDelegate
{
	final GameListFragment fragment;
	/**
	 * Stamped in onDisplayedAd; dismiss and click durations are measured from it, so they are
	 * meaningful only after a display.
	 */
	private long displayedTime;

	public IncentivizedAdListener(GameListFragment f) {
		fragment = f;
	}

	// incentivized ad listener
	@Override
	public void onAdUpdated(String advertisementId)
	{
			GameListFragment.setIncentivizedSessionId(fragment, UUID.randomUUID().toString());

			if (GameListFragment.getIncentivizedAdItem(fragment) != null && fragment.canShowIncentivizedAd())
			{
				// Insert the ad item right after the game create header
				int headerIndex = GameListFragment.getAdapter(fragment).indexOf(ListItemType.GAME_CREATE_HEADER);
				if (headerIndex >= 0)
				{
					// Existing INCENTIVIZED_AD rows are removed before the insert.
					GameListFragment.getAdapter(fragment).removeItems(ListItemType.INCENTIVIZED_AD);
					GameListFragment.getAdapter(fragment).insertItem(GameListFragment.getIncentivizedAdItem(fragment),headerIndex+1);

					GameListFragment.getIncentivizedAd(fragment).offerShown();

					GameListFragment.getAdapter(fragment).notifyDataSetChanged();
				}
			}
			else if (!fragment.canShowIncentivizedAd())
			{

				GameListFragment.getIncentivizedAd(fragment).offerNotShown();
			}
		// The prompt event is logged on every update, whichever branch ran, with the session id
		// created at the top.
		AppServices.getEventTracker().trackWithVersion("ad_tracking", "w2ePrompt", "zade", GameListFragment.getIncentivizedSessionId(fragment), AppServices.getAppContext().getUserId(), AdConfig.getInstance().getIncentivizedAdSlot(), null, "4.0.1", true);
	}

	@Override
	public void onDisplayedAd(String label)
	{

		displayedTime = System.currentTimeMillis();
		// Display latency is measured from the fragment's request time, not from this listener's
		// update.
		AppServices.getEventTracker().trackWithVersion("ad_tracking", "w2eDisplayed", "zade", GameListFragment.getIncentivizedSessionId(fragment), AppServices.getAppContext().getUserId(), label, Long.toString(System.currentTimeMillis() - GameListFragment.getIncentivizedRequestTime(fragment)), "4.0.1", true);
	}

	@Override
	public void onFailedToDisplayAd(String label)
	{
		AppServices.getEventTracker().trackWithVersion("ad_tracking", "w2eFailed", "zade", GameListFragment.getIncentivizedSessionId(fragment), AppServices.getAppContext().getUserId(), label, Long.toString(System.currentTimeMillis() - GameListFragment.getIncentivizedRequestTime(fragment)), "4.0.1", true);
		GameListFragment.setIncentivizedSessionId(fragment, null);
	}

	@Override
	public void onDismissedAd(String label, boolean didEngage)
	{

		AppServices.getEventTracker().trackWithVersion("ad_tracking", "w2eDismissed", "zade", GameListFragment.getIncentivizedSessionId(fragment), AppServices.getAppContext().getUserId(), label, Long.toString(System.currentTimeMillis() - displayedTime), "4.0.1", true);
		GameListFragment.setIncentivizedSessionId(fragment, null);
	}

	@Override
	public void onClickedAd(String label)
	{

		AppServices.getEventTracker().trackWithVersion("ad_tracking", "w2eClicked", "zade", GameListFragment.getIncentivizedSessionId(fragment), AppServices.getAppContext().getUserId(), label, Long.toString(System.currentTimeMillis() - displayedTime), "4.0.1", true);
	}

	@Override
	public float getVolumeForAd(String label) {
		WFUserPreferences prefs = ManagerRegistry.getAccountManager().getUserPreferences();
		// The louder of music and sound effects sets the ad volume, divided by 100; for example,
		// music 40 and effects 70 give 0.7.
		int volume = Math.max(prefs.getMusicVolume(), prefs.getSoundEffectsVolume());

		return volume/100f;
	}

}
