/*
 * Callback for the invite-reward fetch that MfsInviteManager.loadFriends starts. It reacts only to
 * a plain completion; the meta-completion and error callbacks do nothing.
 */
package com.meldelix.matching;

class InviteFetchCallback extends RequestCallback<RewardsResult> {
  final MfsInviteManager manager;

  InviteFetchCallback(MfsInviteManager manager) {
    this.manager = manager;
  }

  @Override
  public void onComplete(int callId, RewardsResult result) {
    // The number of rewarded ids becomes the invite count. showRewardDialog shows nothing when
    // either that count or the reward is zero.
    MfsInviteManager.showRewardDialog(result.getRewardedIds().size(), result.getReward());
  }

  @Override
  public void onCompleteWithMeta(int callId, int databaseRev, int databaseTimestamp, boolean isAuthoritative, boolean wasCancelled, RewardsResult result) {
  }

  @Override
  public void onError(int callId, ApiErrorCode errorCode, String errorMessage) {
  }
}
