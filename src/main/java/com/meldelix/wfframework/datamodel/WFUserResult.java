/*
 * Bundles a WFUser, its local notifications and a map of experiment variants into one result; the
 * constructor stores each reference as given and each getter returns that same reference, so
 * callers share the supplied list and map.
 */
package com.meldelix.wfframework.datamodel;

import com.meldelix.matching.zd;

import java.util.List;
import java.util.Map;

public class WFUserResult {
  private final WFUser mUser;
  private final List<WFLocalNotification> mLocalNotifications;

  @zd(a="active_experiment_variants")
  private final Map<String, Integer> mExperimentVariants;

  public WFUserResult(WFUser user, List<WFLocalNotification> localNotifications, Map<String, Integer> experimentVariants) {
    mUser = user;
    mLocalNotifications = localNotifications;
    mExperimentVariants = experimentVariants;
  }

  public WFUser getUser() {
    return mUser;
  }

  public List<WFLocalNotification> getLocalNotifications() {
    return mLocalNotifications;
  }

  public Map<String, Integer> getExperimentVariants() {
    return mExperimentVariants;
  }
}
