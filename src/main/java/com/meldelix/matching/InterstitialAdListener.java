/*
 * Reports interstitial ad events to the tracker, each with the fragment's pending value, the user
 * id, the zone and an elapsed time. Display also notifies the session manager and turns the
 * application debug flag on. Skip, failure and dismissal clear the pending value and turn the flag
 * off. Load callbacks are ignored.
 */
package com.meldelix.matching;

import com.meldelix.matching.app.MWFApplication;
import com.meldelix.matching.ui.game.MWFGameFragment;
import com.meldelix.sdk.mobileads.InterstitialAdDelegate;
import com.meldelix.wfframework.datamodel.WFUserPreferences;

public class InterstitialAdListener implements InterstitialAdDelegate {
  final MWFGameFragment fragment;
  /**
   * Wall-clock time of the last display, used to time how long the ad stayed up until dismissal.
   */
  long displayTime;

  public InterstitialAdListener(MWFGameFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onLoadedAd(String zoneId) {
  }

  @Override
  public void onFailedToLoadAd(String zoneId) {
  }

  @Override
  public void onDisplayedAd(String zoneId) {
    // Stored first so the display event's elapsed time and the later dismissal duration share one
    // timestamp.
    displayTime = System.currentTimeMillis();
    AppServices.getTracker().trackEvent("ad_tracking", "displayedInterstitial", "zade",
                               MWFGameFragment.getPendingValue(fragment), AppServices.getAppContext().getUserId(),
                               zoneId, Long.toString(displayTime - MWFGameFragment.getPendingTimeMs(fragment)),
                               "4.0.1", true);
    AppServices.getSessionManager().onInterstitialDisplayed(fragment.getContext());
    MWFApplication.setDebugEnabled(true);
  }

  @Override
  public void onSkippedAd(String zoneId) {
    AppServices.getTracker().trackEvent("ad_tracking", "skippedInterstitial", "zade", MWFGameFragment.getPendingValue(fragment),
                               AppServices.getAppContext().getUserId(), zoneId,
                               Long.toString(System.currentTimeMillis() - MWFGameFragment.getPendingTimeMs(fragment)),
                               "4.0.1", true);
    MWFGameFragment.setPendingValue(fragment, null);
    MWFApplication.setDebugEnabled(false);
  }

  @Override
  public void onFailedToDisplayAd(String zoneId) {
    AppServices.getTracker().trackEvent("ad_tracking", "failedInterstitial", "zade", MWFGameFragment.getPendingValue(fragment),
                               AppServices.getAppContext().getUserId(), zoneId,
                               Long.toString(System.currentTimeMillis() - MWFGameFragment.getPendingTimeMs(fragment)),
                               "4.0.1", true);
    MWFGameFragment.setPendingValue(fragment, null);
    MWFApplication.setDebugEnabled(false);
  }

  @Override
  public void onDismissedAd(String zoneId, boolean didSupressRewardDialog) {
    // Measures from displayTime rather than the pending time, so it reports how long the ad was
    // shown.
    AppServices.getTracker().trackEvent("ad_tracking", "dismissedInterstitial", "zade", MWFGameFragment.getPendingValue(fragment),
                               AppServices.getAppContext().getUserId(), zoneId,
                               Long.toString(System.currentTimeMillis() - displayTime),
                               "4.0.1", true);
    MWFGameFragment.setPendingValue(fragment, null);
    MWFApplication.setDebugEnabled(false);
  }

  @Override
  public void onClickedAd(String zoneId) {
    // Unlike skip, failure and dismissal, a click leaves the pending value and debug flag
    // unchanged.
    AppServices.getTracker().trackEvent("ad_tracking", "clickedInterstitial", "zade", MWFGameFragment.getPendingValue(fragment),
                               AppServices.getAppContext().getUserId(), zoneId,
                               Long.toString(System.currentTimeMillis() - MWFGameFragment.getPendingTimeMs(fragment)),
                               "4.0.1", true);
  }

  @Override
  public float getVolumeForAd(String zoneId) {
    WFUserPreferences prefs = GameManager.getAccountManager().getUserPreferences();
    // Uses the louder of the music and sound-effect settings divided by 100: music 40 and effects
    // 75 give 75 / 100 = 0.75.
    float simpleVolume = (float)Math.max(prefs.getMusicVolume(),
        prefs.getSoundEffectsVolume()) / 100.0f;
    return simpleVolume;
  }
};
