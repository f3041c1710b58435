/*
 * Receives the outcome of one invite request for a batch of friend ids. On success it reads the
 * recipient ids back from the result bundle, saves them, drops them from the manager's pending
 * list, logs tracking events and then either opens the next batch or finishes. On cancel or
 * failure it logs the cancel, may open the abandonment dialog, finishes and reshuffles the pending
 * list.
 */
package com.meldelix.matching;

import android.content.Intent;
import android.os.Bundle;

import com.meldelix.wfframework.ui.multifbinvite.MFSAbandonmentDialog;
import com.meldelix.wfframework.ui.multifbinvite.MFSBlankActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

class InviteSendCallback implements FacebookRequestListener {
  final MfsInviteManager manager;
  final MFSBlankActivity activity;
  final long userId;
  /**
   * The batch that was offered in the request; it is used only to count invites when the request
   * is cancelled.
   */
  final List friends;

  InviteSendCallback(MfsInviteManager manager, MFSBlankActivity activity, long userId, List invites) {
    this.manager = manager;
    this.activity = activity;
    this.userId = userId;
    this.friends = invites;
  }

  @Override
  public void onRequestShown() {
  }

  @Override
  public void onRequestSent(Bundle bundle) {
    List sents = new ArrayList(bundle.size());
    // recipients come back as "to[0]", "to[1]", ...
    String key = String.format(Locale.US, "to[%d]", new Object[]{Integer.valueOf(0)});

    // Stops at the first missing index or after bundle.size() keys. For example, a bundle holding
    // "to[0]", "to[1]" and one other key has size 3, so ids 0 and 1 are read. A non-numeric value
    // is skipped, but the index still advances.
    for(int i = 0; bundle.containsKey(key) && i < bundle.size(); key = String.format(Locale.US, "to[%d]", new Object[]{Integer.valueOf(i)})) {
      try {
        long id = Long.parseLong(bundle.getString(key));
        sents.add(Long.valueOf(id));
      } catch (NumberFormatException e) {
      }

      ++i;
    }

    ManagerRegistry.getInventoryManager().saveInvitedIds(this.activity, this.userId, sents, new SavedIdsCallback(this, sents), ThreadMode.BackgroundThread);
    // Removing the sent ids from the shared pending list keeps later batches from offering them
    // again.
    this.manager.pendingFriendIds.removeAll(sents);
    this.trackSend("send", sents.size());
    long facebookUserId = AppServices.getFacebookConnector().getStatus().getUserId();
    Iterator iterator = sents.iterator();

    while(iterator.hasNext()) {
      Long id1 = (Long)iterator.next();
      AppServices.getEventTracker().logSocialInvite(Long.toString(facebookUserId), "invite", Long.toString(id1.longValue()), "facebook", "bulk_invites", false);
      AppServices.getEventTracker().logMessageSent(Long.toString(facebookUserId), Long.toString(id1.longValue()), "request", "invite", "bulk_invites", true);
    }

    // In non-batch mode this chains batches until the pending list runs out. For example, 120
    // pending friends give batches of 50, 50 and 20, then finish.
    if (this.manager.pendingFriendIds.size() > 0 && !this.manager.isBatchInviteEnabled()) {
      this.manager.openFacebookInvite(this.activity);
    } else {
      this.activity.finish();
    }

  }

  @Override
  public void onRequestFailed() {
    // A failed request is treated exactly like a cancellation.
    this.onRequestCancelled();
  }

  @Override
  public void onRequestCancelled() {
    this.trackSend("cancel", this.friends.size());
    // The abandonment prompt appears only while the stored request-view count is under the
    // configured abandonment limit.
    if (MfsInviteManager.isBelowViewLimit(this.activity)) {
      Intent countView = new Intent(this.activity, MFSAbandonmentDialog.class);
      countView.putExtra("mfsabandonmentztrackscreenextra", this.activity.getAbandonmentScreen());
      this.activity.startActivity(countView);
    }

    this.activity.finish();
    // The reshuffle means a later attempt offers a different first batch.
    this.manager.shuffleFriends();
  }

  private void trackSend(String action, int inviteCount) {
    String viewCount = Integer.toString(MfsInviteManager.getRequestViews(this.activity));
    String inviteCountText = Integer.toString(inviteCount);
    String send = "";
    AppServices.getEventTracker().logCount("flows", "fb_requests", "bulk_invites", "request_dialog", action, viewCount, inviteCountText, send, false);
  }
}
