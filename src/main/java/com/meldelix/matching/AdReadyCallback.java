package com.meldelix.matching;

/**
 * Receives the ad response once it is available.
 */
public interface AdReadyCallback
{

  /**
   * @param response
   *            The ad response.
   */
  public void onAdReady(AdResponse response);

}
