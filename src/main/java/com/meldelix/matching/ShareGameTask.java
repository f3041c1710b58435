/*
 * When run, only precaches the fragment's interstitial ad through MeldelixAdsHelper; nothing else
 * happens.
 */
package com.meldelix.matching;

import com.meldelix.matching.ui.game.MWFGameFragment;

public class ShareGameTask implements Runnable {

  final MWFGameFragment fragment;

  public ShareGameTask(MWFGameFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    MeldelixAdsHelper.precacheInterstitial(MWFGameFragment.getInterstitialAd(fragment));
  }

}
