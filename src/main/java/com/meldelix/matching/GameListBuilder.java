/*
 * Turns the games grouped under the map keys "your", "their", "over" and "dc" into the ordered
 * ListItem rows a list view draws. buildItems walks a fixed sequence: the create header, an
 * optional ad, the web view and leaderboard sections, the your-move panel with its promo, invite
 * and settings rows, then the their-move and game-over sections and a closing legal row. Each
 * row's background is chosen from what came before it, tracked in local flags, so a panel gets
 * first, middle and last shapes. The builder keeps some state across builds: header settings, the
 * last custom dialog seen and whether the WhatsApp view was tracked. Many boolean hooks return
 * fixed values here and can be overridden to change which rows appear.
 */
package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.datamodel.WFCustomServerDialog;
import com.meldelix.wfframework.datamodel.WFCustomServerDialog$MessageType;
import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.datamodel.WFSuggestedFriend;
import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.datamodel.WFWebViewConfig;
import com.meldelix.wfframework.ui.general.WebviewWrapperRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * GameList uses these helper class to help it build up the ListItem.
 */
public class GameListBuilder {
    /**
     * When false, every section header is a plain HEADER. When true, a header becomes HEADER_RIGHT
     * whenever buildItems' isRight flag is set.
     */
    protected boolean showHeaders = true;

    /**
     * Type and xpromo id of the custom dialog seen in the previous buildItems call on this
     * builder. They are compared so that a rebuild does not resend the viewed event for the same
     * offer.
     */
    private WFCustomServerDialog$MessageType lastDialogType;
    private String lastDialogXpromoId;

    /**
     * Decides whether the Facebook-style invite rows appear and whether the empty your-move panel
     * gets its bottom-corner rewrite.
     */
    protected boolean hasActiveGames2 = false;

    /**
     * Passed as applyCorners for the their-move section; for the game-over section it is or'd with
     * a non-empty your-move section. It picks tab_left over tab_right shapes for the first cell.
     */
    protected boolean includeOverSection = false;

    private int offset;

    /**
     * Defaults to YOUR_MOVE_SECTION, so the incentivized ad sits inside the your-move panel unless
     * this is set to BELOW_CREATE_GAME_BUTTON.
     */
    private SectionPosition sectionPosition = SectionPosition.YOUR_MOVE_SECTION;

    /**
     * The flag starts true when no cached Facebook user exists or the account has at least one
     * active game. It is read once, so later changes are not seen until setHasActiveGames is
     * called.
     */
    public GameListBuilder() {
        hasActiveGames2 =
                AppServices.getFacebookConnector().getCachedUser() == null || ManagerRegistry.getAccountManager().getActiveGameCount() > 0;
    }

    public void setHasActiveGames(boolean hasActiveGames) {
        hasActiveGames2 = hasActiveGames;
    }

    public void setIncludeOverSection(boolean includeOverSection) {
        this.includeOverSection = includeOverSection;
    }

    public boolean isPromoEnabled() {
        return false;
    }

    public void setShowHeaders(boolean showHeaders) {
        this.showHeaders = showHeaders;
    }

    protected boolean getIncludeOverSection() {
        return this.includeOverSection;
    }

    /**
     * One of three conditions getSuggestedFriends requires; returning false here turns off
     * suggested-friend rows.
     */
    protected boolean canLoadSuggestedFriends() {
        return true;
    }

    /**
     * Fixed to false here, as are canSendSmsInvite, showSettings, showStore and showSpin. With
     * these defaults buildItems adds no SMS, settings, store or spin row, and the only possible
     * invite row is FACEBOOK.
     */
    public boolean supportsSms() {
        return false;
    }

    public boolean showSettings() {
        return false;
    }

    public boolean showStore() {
        return false;
    }

    public boolean showSpin() {
        return false;
    }

    /**
     * True only when the instabot is disabled and the your-move list is null or empty. buildItems
     * then adds a MOVE_WAITING row and checks isInstabotActive only when this is false.
     */
    public boolean isMoveWaiting(List<ListItem> yourGameCells) {
        return !AdConfig.getInstance().isInstabotEnabled() && (yourGameCells == null || yourGameCells.size() == 0);
    }

    public boolean isInstabotActive() {
        return AdConfig.getInstance().isInstabotEnabled();
    }

    /**
     * Delegates to MfsInviteManager with the same section map buildItems received; a true result
     * adds an MFS_INVITE row to the your-move panel.
     */
    public boolean shouldShowMfsInvite(Context ctx, HashMap<String, List<WFGame>> sectionToGamesListMap) {
        MfsInviteManager m = MfsInviteManager.getInstance();
        if (m.shouldShowReward(ctx, sectionToGamesListMap)) {
            return true;
        }
        return false;
    }

    public boolean hasIncentivizedAd() {
        return AdConfig.getInstance().isIncentivizedAdEnabled();
    }

    public void setSectionPosition(SectionPosition sectionPosition) {
        this.sectionPosition = sectionPosition;
    }

    public boolean canSendSmsInvite() {
        return false;
    }

    protected boolean hasActiveGames() {
        return this.hasActiveGames2;
    }

    /**
     * Either daily challenge flag enables the onItemsPrepared call, which receives the games under
     * the "dc" key or null if that key is absent.
     */
    public boolean isOnlineMatchReady() {
        return AdConfig.getInstance().isDailyChallengeEnabled() || AdConfig.getInstance().isDailyChallengeActive();
    }

    /**
     * Empty hook that buildItems calls after the web view and leaderboard rows and before the
     * your-move header; the items list is passed in at that point.
     */
    protected void onItemsPrepared(Context c, List<ListItem> items, List<WFGame> availableDailyChallenges) {
    }

    /**
     * Builds the items shown in the game list, section by section.
     */
    public List<ListItem> buildItems(
            Context context,
            HashMap<String, List<WFGame>> sectionToGamesListMap
    ) {
        final List<ListItem> items = new ArrayList<ListItem>();

        // The create-game header always opens the list, with -1 as its background.
        items.add(new ListItem(this, ListItemType.GAME_CREATE_HEADER, -1));

        // incentivized ad is right below create game
        if (hasIncentivizedAd() && sectionPosition == SectionPosition.BELOW_CREATE_GAME_BUTTON) {
            items.add(new ListItem(this, ListItemType.INCENTIVIZED_AD, -1));
        }

        // Controls header alignment. Without a leaderboard the your-move header is HEADER and
        // later headers are HEADER_RIGHT. A leaderboard flips this, so the your-move header is
        // HEADER_RIGHT and later ones are HEADER. Both cases assume showHeaders is set.
        boolean isRight = false;

        if (this.hasWebViewConfig()) {
            this.addWebViewCell(items);
        }

        isRight = this.addLeaderboardSection(context, items, isRight);

        if (isOnlineMatchReady()) {
            onItemsPrepared(context, items, sectionToGamesListMap.get("dc"));
        }

        HeaderItem h;
        if (isRight && this.showHeaders) {
            h = new HeaderItem(this, ListItemType.HEADER_RIGHT);
        } else {
            h = new HeaderItem(this, ListItemType.HEADER);
        }
        isRight = !isRight;
        h.title = context.getResources().getString(AppStrings.game_list_section_move_user);
        items.add(h);
        // Becomes true once any row sits in the your-move panel. While it is false the next panel
        // row gets a first_tab background; afterwards it gets a middle one.
        boolean needsClosing = false;

        if (hasIncentivizedAd() && sectionPosition == SectionPosition.YOUR_MOVE_SECTION) {
            items.add(new ListItem(this, ListItemType.INCENTIVIZED_AD, ListItemBackgrounds.menupanel_list_item_first_tab_left_shaded));
            needsClosing = true;
        }

        // With no current user, no dialog row is added and the remembered dialog fields keep their
        // earlier values.
        WFUser user = ManagerRegistry.getAccountManager().getCurrentUser();
        WFCustomServerDialog dialog = user == null ? null : user.getCustomServerDialog();
        if (dialog != null) {
            WFCustomServerDialog$MessageType messageType = dialog.getType();
            // Without metadata the id stays empty, so two such dialogs of the same type count as
            // the same offer.
            String xpromoId = "";
            if (dialog.getMetaData() != null) {
                xpromoId = dialog.getMetaData().getXpromoId();
            }
            // Don't report events if you've already told us about them when this view is being recreated.
            if (messageType == WFCustomServerDialog$MessageType.XPROMO_OFFER || messageType == WFCustomServerDialog$MessageType.XPROMO_REWARD) {
                // Example: a first build with XPROMO_OFFER and id a sends the event. A rebuild
                // with the same pair sends nothing. A later id b, or a switch to XPROMO_REWARD,
                // sends it again.
                if (messageType != this.lastDialogType || !xpromoId.equals(this.lastDialogXpromoId)) {
                    new EventBuilder(EventType.Count)
                        .category("flows")
                        .subcategory("gamelist_custom_cell")
                        .action("viewed")
                        .label(xpromoId)
                        .send();
                }
            }
            // These fields are stored for every dialog type. So a non-xpromo dialog between two
            // identical offers makes the second offer count as new.
            this.lastDialogType = messageType;
            this.lastDialogXpromoId = xpromoId;
            items.add(new CustomDialogItem(
                this,
                ListItemType.CUSTOM_DIALOG,
                (needsClosing)
                        ? ListItemBackgrounds.menupanel_list_item_middle_tab_shaded
                        : ListItemBackgrounds.menupanel_list_item_first_tab_left_shaded,
                dialog)
            );

            needsClosing = true;
        }

        if (shouldShowMfsInvite(context, sectionToGamesListMap)) {
            items.add(new ListItem(this, ListItemType.MFS_INVITE, (needsClosing) ? ListItemBackgrounds.menupanel_list_item_middle_tab_shaded : ListItemBackgrounds.menupanel_list_item_first_tab_left_shaded));
            needsClosing = true;
        }

        if (showStore()) {
            items.add(new ListItem(this, ListItemType.STORE, (needsClosing) ? ListItemBackgrounds.menupanel_list_item_middle_tab_shaded : ListItemBackgrounds.menupanel_list_item_first_tab_left_shaded));
            needsClosing = true;
        }

        if (showSpin()) {
            items.add(new ListItem(this, ListItemType.SPIN, (needsClosing) ? ListItemBackgrounds.menupanel_list_item_middle_tab_shaded : ListItemBackgrounds.menupanel_list_item_first_tab_left_shaded));
            needsClosing = true;
        }

        // Computed before the your-move games are added. It is true only when no settings row and
        // no invite row will follow the games.
        boolean lastRowHasBottomCorners = !showSettings() && !(supportsSms() && canSendSmsInvite()) && !hasActiveGames();

        // Here applyCorners is true and isLastSection false. So the first cell gets
        // first_tab_left, and even a single game gets that rather than an only shape.
        List<ListItem> yourGameCells = buildGameCells(context, true, sectionToGamesListMap.get("your"), false, false);

        if (this.isMoveWaiting(yourGameCells)) {
            items.add(new ListItem(this, ListItemType.MOVE_WAITING, (needsClosing) ? ListItemBackgrounds.menupanel_list_item_middle_tab_shaded : ListItemBackgrounds.menupanel_list_item_first_tab_left_shaded));
            needsClosing = true;
        } else if (isInstabotActive()) {
            items.add(new ListItem(this, ListItemType.INSTABOT, (needsClosing) ? ListItemBackgrounds.menupanel_list_item_middle_tab_shaded : ListItemBackgrounds.menupanel_list_item_first_tab_left_shaded));
            needsClosing = true;
        }

        int yourMoveCount = yourGameCells.size();

        // With no games to append, the last row added so far is reshaped. A middle row becomes
        // last_tab_shaded; anything else, including a header with -1, becomes only_tab_left.
        if (yourMoveCount == 0 && lastRowHasBottomCorners) {
            final ListItem lastItem = items.get(items.size() - 1);
            if (lastItem.backgroundResId == ListItemBackgrounds.menupanel_list_item_middle_tab_shaded) {
                lastItem.backgroundResId = ListItemBackgrounds.menupanel_list_item_last_tab_shaded;
            } else {
                lastItem.backgroundResId = ListItemBackgrounds.menupanel_list_item_only_tab_left;
            }
        }

        int totalMoveCount = offset + yourMoveCount;
        items.addAll(yourGameCells);

        // Your-move games count as panel rows for the backgrounds of the rows that follow.
        needsClosing = needsClosing || yourMoveCount > 0;

        List<WFSuggestedFriend> suggestedFriends = getSuggestedFriends();
        if (suggestedFriends != null && suggestedFriends.size() > 0) {
            for (WFSuggestedFriend s : suggestedFriends) {
                // Suggested friends use the unshaded middle and first_tab_left shapes, unlike the
                // shaded promo rows.
                SuggestedFriendItem f = new SuggestedFriendItem(this, ListItemType.SUGGESTED_FRIEND, ((needsClosing) ? ListItemBackgrounds.menupanel_list_item_middle : ListItemBackgrounds.menupanel_list_item_first_tab_left));
                f.friend = s;
                items.add(f);
                needsClosing = true;
            }
        }

        if (AdConfig.getInstance().isInlineXpromoEnabled()) {
            items.add(new ListItem(this, ListItemType.INLINE_XPROMO,
                    (needsClosing) ? ListItemBackgrounds.menupanel_list_item_middle_tab_shaded : ListItemBackgrounds.menupanel_list_item_first_tab_left_shaded));
            needsClosing = true;
        }

        // Background for the invite row, chosen from four shapes by needsClosing and showSettings.
        // For example, rows above and no settings row give last_tab_shaded; no rows above and a
        // settings row give first_tab_left_shaded.
        int position = needsClosing ?
            (showSettings() ? ListItemBackgrounds.menupanel_list_item_middle_tab_shaded
                : ListItemBackgrounds.menupanel_list_item_last_tab_shaded)
            : (showSettings() ? ListItemBackgrounds.menupanel_list_item_first_tab_left_shaded
                : ListItemBackgrounds.menupanel_list_item_only_tab_left);

        // At most one invite row is added: WhatsApp first, then the combined Facebook/SMS row,
        // then plain Facebook. Each needs active games, except SMS, which canSendSmsInvite can
        // enable on its own.
        if (hasActiveGames() && canShowWhatsappInvite()) {
            this.trackWhatsappInviteView();
            items.add(new FacebookItem(this, ListItemType.FACEBOOKWHATSAPP, position, ManagerRegistry.getStoreManager().canShare()));
            needsClosing = true;
        } else if (supportsSms() && (hasActiveGames() || canSendSmsInvite())) {
            FacebookSmsItem f = new FacebookSmsItem(this, ListItemType.FACEBOOKSMS, position);
            f.includeFacebookFriends = hasActiveGames();
            f.includeSmsPeers = this.canSendSmsInvite();
            items.add(f);
            needsClosing = true;
        } else if (hasActiveGames()) {
            items.add(new FacebookItem(this, ListItemType.FACEBOOK, position, ManagerRegistry.getStoreManager().canShare()));
            needsClosing = true;
        }

        // Settings ends the panel: last_tab_shaded after other rows, only_tab_left when it is
        // alone.
        if (showSettings()) {
            items.add(new ListItem(this, ListItemType.SETTINGS, (needsClosing) ? ListItemBackgrounds.menupanel_list_item_last_tab_shaded : ListItemBackgrounds.menupanel_list_item_only_tab_left));
        }

        // isLastSection is true, so a one-game section gets an only shape and the last of several
        // gets menupanel_list_item_last.
        List<ListItem> theirMoveSection = buildGameCells(context, getIncludeOverSection(), sectionToGamesListMap.get("their"), true, false);

        // The header is added only when the section has games; an empty or missing list adds
        // nothing.
        if (theirMoveSection.size() > 0) {
            if (isRight && this.showHeaders) {
                h = new HeaderItem(this, ListItemType.HEADER_RIGHT);
            } else {
                h = new HeaderItem(this, ListItemType.HEADER);
            }
            h.title = context.getResources().getString(AppStrings.game_list_section_move_opponent);
            items.add(h);

            items.addAll(theirMoveSection);
        }

        // overSection true lets cells report isGameOver. tab_left corners apply when
        // includeOverSection is set or the your-move section has games.
        List<ListItem> gamesOverSection = buildGameCells(context, getIncludeOverSection() || yourMoveCount != 0, sectionToGamesListMap.get("over"), true, true);

        if (gamesOverSection.size() > 0) {
            if (isRight && this.showHeaders) {
                h = new HeaderItem(this, ListItemType.HEADER_RIGHT);
            } else {
                h = new HeaderItem(this, ListItemType.HEADER);
            }

            h.title = context.getResources().getString(AppStrings.game_list_section_game_over);
            items.add(h);
            items.addAll(gamesOverSection);
        }

        // The legal row always ends the list.
        ListItem item = new ListItem(this, ListItemType.LEGAL, -1);
        items.add(item);

        return items;
    }

    /**
     * Per-builder flag, so the WhatsApp view event fires once for the life of this builder however
     * often buildItems runs.
     */
    private boolean whatsappViewTracked = false;
    protected void trackWhatsappInviteView() {
        if (!this.whatsappViewTracked) {
            AppServices.getEventTracker().trackEvent("flows", "game_list", "whatsapp_invite", "view", null, null, null);
            this.whatsappViewTracked = true;
        }
    }
    /**
     * False here, so buildItems never takes the WhatsApp branch unless this is overridden.
     */
    public boolean canShowWhatsappInvite() {
        return false;
    }
    /**
     * Returns null unless the Facebook connector allows suggested friends, the ad config enables
     * them and canLoadSuggestedFriends agrees. buildItems treats null and empty alike.
     */
    protected List<WFSuggestedFriend> getSuggestedFriends() {
        return AppServices.getFacebookConnector().isSuggestedFriendsAllowed() && AdConfig.getInstance().isSuggestedFriendsEnabled() && canLoadSuggestedFriends() ?
            ManagerRegistry.getSessionManager().getSuggestedFriends(2, true) : null;
    }

    /**
     * The web view row shows when a config with data exists and either the user is not ad-free or
     * the config allows ad-free users.
     */
    protected boolean hasWebViewConfig() {
        WFWebViewConfig webViewConfig = ManagerRegistry.getGameManager().getWebViewConfig();
        return webViewConfig != null
            && webViewConfig.mWebviewData != null
            && (webViewConfig.mCanShowToNoAdUsers || !ManagerRegistry.getNetworkManager().isAdFree());
    }

    /**
     * Reads the config again rather than taking it from hasWebViewConfig. A config without a
     * header yields one only_tab_none cell; otherwise it yields a titled HEADER plus a cell with
     * the last shape.
     */
    protected void addWebViewCell(List<ListItem> items) {
        final WFWebViewConfig webViewConfig = ManagerRegistry.getGameManager().getWebViewConfig();
        if (webViewConfig != null && webViewConfig.mWebviewData != null) {
            if (!WebviewWrapperRelativeLayout.shouldShowHeader(webViewConfig)) {
                items.add(new ListItem(this, ListItemType.WEB_VIEW_CELL, ListItemBackgrounds.menupanel_list_item_only_tab_none));
            } else {
                HeaderItem h = new HeaderItem(this, ListItemType.HEADER);
                h.title = webViewConfig.mTitle;
                items.add(h);
                items.add(new ListItem(this, ListItemType.WEB_VIEW_CELL, ListItemBackgrounds.menupanel_list_item_last));
            }
        }
    }

    /**
     * Adds a header and a content row when the leaderboard is enabled and returns isRight flipped,
     * so the next header alternates. Otherwise it returns isRight unchanged.
     */
    protected boolean addLeaderboardSection(final Context context, final List<ListItem> items, final boolean isRight) {
      if (AdConfig.getInstance().isLeaderboardEnabled()) {
          HeaderItem h;
          if (isRight && this.showHeaders) {
              h = new HeaderItem(this, ListItemType.HEADER_RIGHT);
          } else {
              h = new HeaderItem(this, ListItemType.HEADER);
          }
          h.title = context.getResources().getString(AppStrings.game_list_section_leaderboard);
          items.add(h);
          items.add(new ListItem(this, ListItemType.LEADERBOARD_CONTENT, ListItemBackgrounds.menupanel_list_item_last));
          return !isRight;
      }
      return isRight;
    }

    /**
     * buildGameCells converts a list of raw wf game objects into cells that the list view knows how to
     * draw.
     */
    private List<ListItem> buildGameCells(
            Context context,
            boolean applyCorners,
            List<WFGame> originalGames,
            boolean isLastSection,
            boolean overSection) {
        List<ListItem> result = new ArrayList<ListItem>();
        // A null list counts as zero games, so a missing map key gives an empty result.
        int numGames = (originalGames == null) ? 0 : originalGames.size();
        for (int cellIdx = 0; cellIdx < numGames; cellIdx++) {
            WFGame game = originalGames.get(cellIdx);

            // Any display state not matched below keeps this MOVE_USER default. A resignation maps
            // to a win for the other side, e.g. RESIGNED_USER shows as WON_OPPONENT.
            GameCellState displayState = GameCellState.MOVE_USER;
            switch (game.getDisplayState()) {
                case MOVE_USER:
                    displayState = GameCellState.MOVE_USER;
                    break;
                case MATCHMAKING:
                    displayState = GameCellState.MOVE_SEARCHING;
                    break;
                case MOVE_OPPONENT:
                    displayState = GameCellState.MOVE_OPPONENT;
                    break;
                case RESIGNED_USER:
                    displayState = GameCellState.WON_OPPONENT;
                    break;
                case RESIGNED_OPPONENT:
                    displayState = GameCellState.WON_USER;
                    break;
                case WON_USER:
                    displayState = GameCellState.WON_USER;
                    break;
                case WON_OPPONENT:
                    displayState = GameCellState.WON_OPPONENT;
                    break;
                case INVITE_DECLINED_USER:
                    // Both outcomes start from the same display state; isDeclinedByOpponent
                    // decides whether the cell shows the opponent or the user as the decliner.
                    if (game.isDeclinedByOpponent()) {
                        displayState = GameCellState.INVITE_DECLINED_OPPONENT;
                    } else {
                        displayState = GameCellState.INVITE_DECLINED_USER;
                    }
                    break;
                case OUT_OF_SYNC:
                    displayState = GameCellState.OUT_OF_SYNC;
                    break;
                case DRAW:
                    displayState = GameCellState.DRAW;
                    break;
            }

            GameCellItem gameCell = new GameCellItem(
                    this,
                    ListItemType.GAME_CELL,
                    this.getItemPosition(cellIdx == 0, cellIdx == numGames - 1, isLastSection, applyCorners)
            );
            gameCell.displayState = displayState;
            gameCell.game = game;
            // Pending-move and sync status are looked up per game id at build time and stored as
            // plain booleans.
            gameCell.hasPendingMove = ManagerRegistry.getGameManager().hasPendingMove(game.getGameId());
            gameCell.isSyncPending = ManagerRegistry.getGameManager().isSyncPending(game.getGameId());
            gameCell.isGameOver = overSection && game.isGameOver();
            // Hook called once every field is set and before the cell is added; empty here.
            this.onGameCellBound(game, gameCell);

            result.add(gameCell);
        }

        return result;
    }

    /**
     * Trace with applyCorners false in a three-game last section: index 0 gets first_tab_right, 1
     * gets middle, 2 gets last, and one game alone gets only_tab_right. Outside a last section the
     * final cell stays middle, or first when it is alone.
     */
    protected int getItemPosition(boolean isFirst, boolean isLast, boolean isLastSection, boolean applyCorners) {
        return (isFirst && isLast && isLastSection)
                ? (applyCorners ? ListItemBackgrounds.menupanel_list_item_only_tab_left : ListItemBackgrounds.menupanel_list_item_only_tab_right)
                : ((isFirst)
                    ? (applyCorners ? ListItemBackgrounds.menupanel_list_item_first_tab_left : ListItemBackgrounds.menupanel_list_item_first_tab_right)
                    : ((isLast && isLastSection) ? ListItemBackgrounds.menupanel_list_item_last : ListItemBackgrounds.menupanel_list_item_middle));
    }

    protected void onGameCellBound(WFGame game, GameCellItem item) {

    }
}
