/*
 * Coordinates the bulk Facebook invite flow. It keeps a shuffled list of eligible friends, gates
 * dialogs on configuration, session, login and a persisted request-view counter, and sends invites
 * in batches. InviteSendCallback and the dialog listeners call back into the manager to shrink or
 * reshuffle the pending list and to restart the flow. Counters are stored in the "mfs-ztrack"
 * preferences.
 */
package com.meldelix.matching;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.ui.multifbinvite.MFSBlankActivity;
import com.meldelix.wfframework.ui.multifbinvite.MFSInviteDialog;
import com.meldelix.wfframework.ui.multifbinvite.MFSRewardDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MfsInviteManager {
  private static final String LOG_TAG = MfsInviteManager.class.getSimpleName();
  /**
   * Created lazily by getInstance; the same object is then returned on every later call.
   */
  private static MfsInviteManager instance = null;
  /**
   * Friends not yet invited. Null means the list is not loaded or no friend was eligible, so the
   * next eligibility check or invite attempt tries loading again. InviteSendCallback removes ids
   * from it once they are sent.
   */
  List<Long> pendingFriendIds = null;

  private MfsInviteManager() {
  }

  public static MfsInviteManager getInstance() {
    if (instance == null) {
      instance = new MfsInviteManager();
    }

    return instance;
  }

  /**
   * Every invite attempt goes through the blank activity. The screen name travels in the
   * abandonment extra so later tracking knows where the flow began.
   */
  void startBlankActivity(Activity activity, String refScreen) {
    Intent intent = new Intent(activity, MFSBlankActivity.class);
    intent.putExtra("mfsabandonmentztrackscreenextra", refScreen);
    activity.startActivity(intent);
  }

  /**
   * Without a current user nothing is fetched. Otherwise InviteFetchCallback may show the reward
   * dialog when the fetch completes.
   */
  public void loadFriends(Context context) {
    WFUser user = ManagerRegistry.getAccountManager().getCurrentUser();
    if (user != null) {
      ManagerRegistry.getInventoryManager().fetchInviteRewards(context, user.getUserId(), new InviteFetchCallback(this), ThreadMode.BackgroundThread);
    }

  }

  /**
   * Loads the pending list if needed and sends one batch from its front. With no eligible friends
   * the activity finishes at once.
   */
  public void openFacebookInvite(MFSBlankActivity activity) {
    if (this.pendingFriendIds == null) {
      this.pendingFriendIds = loadEligibleFriends();
    }

    if (this.pendingFriendIds != null && this.pendingFriendIds.size() != 0) {
      // The batch is capped at 50, and further by the configured limit in batch mode. For example,
      // 120 pending friends with a limit of 20 give 20; with batch mode off they give 50.
      int inviteBatchSize = Math.min(50, this.pendingFriendIds.size());
      if (this.isBatchInviteEnabled()) {
        inviteBatchSize = Math.min(inviteBatchSize, this.getBatchLimit());
      }

      List<Long> invites = new ArrayList(inviteBatchSize);

      // Ids are copied, not removed; removal waits until InviteSendCallback knows which ids were
      // actually sent.
      for(int i = 0; i < inviteBatchSize; ++i) {
        invites.add(this.pendingFriendIds.get(i));
      }

      WFUser user = ManagerRegistry.getAccountManager().getCurrentUser();
      // A request is sent only when a current user exists, because that user's id is needed to
      // save the invited ids later.
      if (user != null) {
        long userId = user.getUserId();
        String msgText = activity.getResources().getString(AppStrings.txt_facebook_mfs_invite_body, new Object[]{AdConfig.getGameName(activity)});
        String reqMsgText = activity.getResources().getString(AppStrings.facebook_contact_list_no_active_friends_title);
        FacebookRequestListener callback = new InviteSendCallback(this, activity, userId, invites);
        this.sendRequest(activity, invites, msgText, reqMsgText, callback);
      }
    } else {
      activity.finish();
    }

  }

  /**
   * A list of zero or one element is left untouched.
   */
  final void shuffleFriends() {
    if (this.pendingFriendIds != null && this.pendingFriendIds.size() > 1) {
      Collections.shuffle(this.pendingFriendIds);
    }

  }

  /**
   * Batch mode hands the list and an empty filter map to sendRequests; otherwise the ids are
   * unboxed into a long array for sendRequestsToIds.
   */
  private void sendRequest(Activity activity, List<Long> recipients, String mfsFacebookMsg, String mfsFacebookTitle, FacebookRequestListener callback) {
    int inviteCount = recipients.size();
    if (this.isBatchInviteEnabled()) {
      Map fbRecipientFilter = new HashMap();
      AppServices.getFacebookConnector().sendRequests(activity, recipients, mfsFacebookMsg, mfsFacebookTitle, fbRecipientFilter, callback);
    } else {
      long[] userRecipients = new long[inviteCount];

      for(int i = 0; i < userRecipients.length; ++i) {
        userRecipients[i] = ((Long)recipients.get(i)).longValue();
      }

      AppServices.getFacebookConnector().sendRequestsToIds(activity, userRecipients, mfsFacebookMsg, mfsFacebookTitle, callback);
    }

    // Each request shown raises the persisted view counter that the dialog, reward and abandonment
    // limits compare against.
    String viewCount = Integer.toString(incrementRequestViews(activity));
    String inviteCountText = Integer.toString(inviteCount);
    String send = "";
    AppServices.getEventTracker().logCount("flows", "fb_requests", "bulk_invites", "request_dialog", "view", viewCount, inviteCountText, send, false);
  }

  /**
   * Returns 0 until the first request has been shown.
   */
  static int getRequestViews(Context context) {
    SharedPreferences preferences = context.getSharedPreferences("mfs-ztrack", 0);
    return preferences.getInt("request-views", 0);
  }

  /**
   * Commits synchronously, so an immediate getRequestViews sees the new value.
   */
  private static int incrementRequestViews(Context context) {
    SharedPreferences preferences = context.getSharedPreferences("mfs-ztrack", 0);
    int views = preferences.getInt("request-views", 0) + 1;
    preferences.edit().putInt("request-views", views).commit();
    return views;
  }

  /**
   * The key joins "num-invites" and the screen name, for example "num-invitesgames_list", so each
   * screen keeps its own total.
   */
  public static int getNumInvites(Context context, String screen) {
    SharedPreferences preferences = context.getSharedPreferences("mfs-ztrack", 0);
    return preferences.getInt("num-invites" + screen, 0);
  }

  /**
   * Adds a flat 50 per call whatever the batch size: 0, then 50, then 100.
   */
  static int addNumInvites(Context context, String screen) {
    SharedPreferences prefMFS = context.getSharedPreferences("mfs-ztrack", 0);
    String key = "num-invites" + screen;
    int invites = prefMFS.getInt(key, 0) + 50;
    prefMFS.edit().putInt(key, invites).commit();
    return invites;
  }

  /**
   * Returns null when the session is invalid, either Facebook list is not loaded, or no friend
   * remains after filtering.
   */
  private static List<Long> loadEligibleFriends() {
    if (!AppServices.getFacebookConnector().isSessionValid()) {
      return null;
    } else {
      AdStatus status = AppServices.getFacebookConnector().getStatus();
      if (status != null && status.isFriendListLoaded() && status.isAppUserListLoaded()) {
        List<Long> validFriends = new ArrayList(status.getFriendIds());
        // Friends who already use the app are dropped. Every value in the "mfs" preferences is
        // then treated as a Long id and removed.
        validFriends.removeAll(status.getAppUserIds());
        // drop friends already stored in the "mfs" preferences
        SharedPreferences cacheMFS = AdConfig.getInstance().getApplicationContext().getSharedPreferences("mfs", 0);
        Iterator iterator = cacheMFS.getAll().values().iterator();

        while(iterator.hasNext()) {
          Long id = (Long)iterator.next();
          validFriends.remove(id);
        }

        if (validFriends.size() == 0) {
          return null;
        }

        // The shuffle gives each new load a different first batch.
        Collections.shuffle(validFriends);
        return validFriends;
      } else {
        return null;
      }
    }
  }

  /**
   * Shows the reward only for an eligible user with at least one game across the "your", "their"
   * and "over" lists, and while request views stay under the reward limit.
   */
  public boolean shouldShowReward(Context context, HashMap<String, List<WFGame>> gamesMap) {
    if (!this.checkEligibility()) {
      return false;
    } else if (gamesMap == null) {
      return false;
    } else {
      int turnGames = gamesMap.get("your").size() + gamesMap.get("their").size();
      if (turnGames + gamesMap.get("over").size() < 1) {
        return false;
      } else {
        int requestViews = getRequestViews(context);
        return requestViews < AdConfig.getInstance().getMfsRewardViewLimit();
      }
    }
  }

  public boolean isOverRequestViewLimit(Context context) {
    // Ineligible users always count as under the threshold, so the method returns false for them.
    return !this.checkEligibility() ? false : getRequestViews(context) >= AdConfig.getInstance().getMfsViewThreshold();
  }

  /**
   * Gate for the abandonment prompt; unlike the other gates it does not check eligibility.
   */
  static boolean isBelowViewLimit(Context context) {
    return getRequestViews(context) < AdConfig.getInstance().getMfsAbandonmentViewLimit();
  }

  public boolean canShowDialogForUser(Context context) {
    // All four must hold: eligible, logged in, Facebook connect enabled in configuration, and
    // request views under the dialog limit.
    return !this.checkEligibility() ? false : (!ManagerRegistry.getAccountManager().isLoggedIn() ? false : AdConfig.getInstance().isMfsFbConnectEnabled() && getRequestViews(context) < AdConfig.getInstance().getMfsDialogViewLimit());
  }

  public boolean canInvite() {
    return !this.checkEligibility() ? false : ManagerRegistry.getAccountManager().isLoggedIn();
  }

  public boolean isEligible() {
    return this.checkEligibility();
  }

  /**
   * Has a side effect: it loads the pending friend list when that list is null. Every public gate
   * above calls it, so the list is usually ready before an invite starts.
   */
  private boolean checkEligibility() {
    if (AdConfig.getInstance().isMfsEnabled() && AppServices.getFacebookConnector().isSessionValid() && ManagerRegistry.getAccountManager().isLoggedIn()) {
      if (this.pendingFriendIds == null) {
        this.pendingFriendIds = loadEligibleFriends();
      }

      if (this.pendingFriendIds == null) {
        return false;
      } else if (this.pendingFriendIds.size() <= 0) {
        return false;
      } else {
        return true;
      }
    } else {
      return false;
    }
  }

  static void showRewardDialog(int invites, long currency) {
    // A zero invite count or a zero reward means nothing is shown.
    if (invites != 0 && currency != 0L) {
      // Launched from the application context because this static method has no activity.
      Context context = AdConfig.getInstance().getApplicationContext();
      Intent intent = new Intent(context, MFSRewardDialog.class);
      intent.putExtra("invited", invites);
      intent.putExtra("total-reward", currency);
      intent.addFlags(268435456);
      context.startActivity(intent);
    }
  }

  /**
   * The cell click is logged first, then the blank activity starts tagged "games_list".
   */
  public void onGamesListClicked(Activity activity) {
    String tag = "games_list_cell";
    AppServices.getEventTracker().logEvent("flows", "fb_requests", "bulk_invites", tag, "click", "", (String)null);
    this.startBlankActivity(activity, "games_list");
  }

  public void onGamesCreateClicked(Activity activity) {
    String tag = "games_create_cell";
    AppServices.getEventTracker().logEvent("flows", "fb_requests", "bulk_invites", tag, "click", "", (String)null);
    this.startBlankActivity(activity, "games_create");
  }

  /**
   * Logs the "ok" click under refScreen, while the blank activity is tagged with the separate
   * blankScreen.
   */
  public void onInviteClicked(Activity activity, String refScreen, String blankScreen) {
    AppServices.getEventTracker().logCount("flows", "fb_requests", "bulk_invites", refScreen, "click", "ok", (String)null, (String)null, true);
    this.startBlankActivity(activity, blankScreen);
  }

  /**
   * Sets two extras: the invite dialog's own track screen and the screen that its abandonment path
   * will report.
   */
  public void openInviteFromCreateGame(Activity activity) {
    Intent intent = new Intent(activity, MFSInviteDialog.class);
    intent.putExtra("ztrackscreenextra", "display_mfs_on_fbconnect_creategame");
    intent.putExtra("mfsabandonmentztrackscreenextra", "fb_connect_creategame");
    activity.startActivity(intent);
  }

  public void openInviteFromGamesList(Activity activity) {
    Intent intent = new Intent(activity, MFSInviteDialog.class);
    intent.putExtra("ztrackscreenextra", "display_mfs_on_fbconnect_gamelist");
    intent.putExtra("mfsabandonmentztrackscreenextra", "fb_connect_gameslist");
    intent.addFlags(67108864);
    activity.startActivity(intent);
  }

  public void trackCancel(String refScreen, boolean isInviteClicked) {
    // isInviteClicked does not affect what is logged.
    AppServices.getEventTracker().logCount("flows", "fb_requests", "bulk_invites", refScreen, "click", "cancel", (String)null, (String)null, true);
  }

  public boolean isBatchInviteEnabled() {
    // Read from configuration on each call, so a changed setting takes effect on the next batch.
    return AdConfig.getInstance().isMfsBatchEnabled();
  }

  public int getBatchLimit() {
    return AdConfig.getInstance().getMfsBatchLimit();
  }
}
