package com.meldelix.wfframework.ui.gamelist;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meldelix.matching.ActivityRegistry;
import com.meldelix.matching.AdConfig;
import com.meldelix.matching.AdTrackingDelegate;
import com.meldelix.matching.AppDimens;
import com.meldelix.matching.AppStrings;
import com.meldelix.matching.BaseDialogFragment;
import com.meldelix.matching.BaseFragmentActivity;
import com.meldelix.matching.DialogId;
import com.meldelix.matching.FacebookRequestRunnable;
import com.meldelix.matching.GameCellItem;
import com.meldelix.matching.GameListAdDelegate;
import com.meldelix.matching.GameListAdapter;
import com.meldelix.matching.GameListAdapterCallback;
import com.meldelix.matching.GameListBuilder;
import com.meldelix.matching.GameListGameCallback;
import com.meldelix.matching.GameListItemClickListener;
import com.meldelix.matching.GameListPresenter;
import com.meldelix.matching.GameListReloadCallback;
import com.meldelix.matching.GameListRefreshCompleteCallback;
import com.meldelix.matching.GameListRequestCallback;
import com.meldelix.matching.GameListStatusAdapter;
import com.meldelix.matching.GameModel;
import com.meldelix.matching.GameRecoverCallback;
import com.meldelix.matching.IncentivizedAdListener;
import com.meldelix.matching.ListItem;
import com.meldelix.matching.ListItemType;
import com.meldelix.matching.LoadGamesTask;
import com.meldelix.matching.LoadState;
import com.meldelix.matching.ManagerRegistry;
import com.meldelix.matching.ItemLongClickListener;
import com.meldelix.matching.AppInfo;
import com.meldelix.matching.BaseRequest;
import com.meldelix.matching.BaseTask;
import com.meldelix.matching.CustomServerDialogListener;
import com.meldelix.matching.DataFormat;
import android.widget.AdapterView;
import com.meldelix.matching.GameListMergeStartCallback;
import com.meldelix.matching.ErrorCode;
import com.meldelix.matching.GameEvent;
import com.meldelix.matching.GameListLeaderboardCallback;
import com.meldelix.matching.GameListRefreshRunnable2;
import com.meldelix.matching.GameListLoadFailedRunnable;
import com.meldelix.matching.GameLoadRunnable;
import com.meldelix.matching.LeaderboardBatchTask;
import com.meldelix.matching.MergeCandidatesCallback;
import com.meldelix.matching.MoveListener;
import com.meldelix.matching.RateMePrompt;
import com.meldelix.matching.ResumeRefreshRunnable;
import com.meldelix.matching.ShowHideRunnable;
import com.meldelix.matching.ThreadMode;
import com.meldelix.matching.ProgressCallback;
import com.meldelix.wfframework.datamodel.WFMove;
import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment;
import com.meldelix.matching.MeldelixAdsHelper;
import com.meldelix.matching.MfsInviteManager;
import com.meldelix.matching.PrestitialAdListener;
import com.meldelix.matching.PrestitialAttemptRunnable;
import com.meldelix.matching.RematchCallback;
import com.meldelix.matching.ResultCallback2;
import com.meldelix.matching.ScreenType;
import com.meldelix.matching.UiThread;
import com.meldelix.sdk.mobileads.BannerView;
import com.meldelix.sdk.mobileads.IncentivizedAd;
import com.meldelix.sdk.mobileads.MeldelixAdsManager;
import com.meldelix.sdk.mobileads.PrestitialAd;
import com.meldelix.wfframework.datamodel.WFCustomServerDialog;
import com.meldelix.wfframework.datamodel.WFCustomServerDialog$WFCustomServerDialogButton;
import com.meldelix.wfframework.datamodel.WFCustomServerDialog$WFCustomServerDialogButton$ButtonType;
import com.meldelix.wfframework.datamodel.WFCustomServerDialog$WFCustomServerDialogMetaData;
import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.datamodel.WFSuggestedFriend;
import com.meldelix.wfframework.ui.dialog.WFCustomServerDialogFragment;
import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment.Builder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The list of the user's games by section (your move, their move, game over) with the rows
 * GameListBuilder adds around them. It shows the games the game manager holds each time it
 * resumes, and after a refresh from the server; a tapped game opens the game screen.
 */
public class GameListFragment extends BaseDialogFragment implements MoveListener, CustomServerDialogListener {

    /**
     * The host's side of the list: it hears an acknowledgement, redraws after a change of a panel
     * and holds the screen's loading view.
     */
    public interface FragmentListener {
        void onAcknowledged(GameListFragment fragment);

        void updateDialog(BaseDialogFragment fragment);

        LoadingView getLoadingView();
    }

    /** A view that shows until the games have loaded. */
    public interface LoadingView {
        void hide();
    }

    /** The sections a game can be listed in, as groupGames names them. */
    public interface SectionProvider {
        String[] getSections();
    }

    public final ResultCallback2 gameCallback = new GameListGameCallback(this);
    public final ResultCallback2 openGameCallback = gameCallback;
    public final ResultCallback2 gameListener = gameCallback;
    public SectionProvider sectionProvider = new SectionProvider() {
        @Override
        public String[] getSections() {
            return new String[] {"your", "their", "over"};
        }
    };

    private final GameListBuilder builder = new GameListBuilder();
    private GameListAdapter adapter;
    private boolean gameCreatingShown;
    private boolean openingCreatedGame;
    private boolean creatingGame;
    private ProgressBar loadingView;
    private TextView emptyView;
    private boolean coldStart = true;
    private boolean loadedGames;
    private boolean hadGames;
    private boolean pendingRefresh;
    private boolean needsRefresh;
    private boolean createdGamePending;
    private boolean loggingIn;
    private long loadStartTime;
    private long lastLoadTime;
    private String mergeConfirmMessage;
    private String pendingMessage;
    private Runnable pendingAction;
    private ViewGroup adContainer;
    private FrameLayout xpromoContainer;
    private BannerView banner;
    private BannerView xpromoBanner;
    private LoadState inlineAdLoadState;
    private ListItem xpromoItem;
    private PrestitialAd prestitialAd;
    private String prestitialSessionId;
    private long prestitialRequestTime;
    private IncentivizedAd incentivizedAd;
    private ListItem incentivizedAdItem;
    private String incentivizedSessionId;
    private long incentivizedRequestTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        adapter = new GameListStatusAdapter(getActivity());
        adapter.setFragment(this);
        ListView list = new ListView(getActivity());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new GameListItemClickListener(this));
        list.setOnItemLongClickListener(new ItemLongClickListener(this));
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        xpromoContainer = new FrameLayout(getActivity());
        layout.addView(xpromoContainer);
        emptyView = new TextView(getActivity());
        emptyView.setVisibility(View.GONE);
        layout.addView(emptyView);
        loadingView = new ProgressBar(getActivity());
        loadingView.setIndeterminate(true);
        loadingView.setVisibility(View.GONE);
        layout.addView(loadingView);
        layout.addView(list, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        adContainer = new FrameLayout(getActivity());
        adContainer.setVisibility(View.GONE);
        layout.addView(adContainer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(AppDimens.ad_container_height)));
        createAds();
        return layout;
    }

    /**
     * The list's ads, each when the app's ad flags let it: the banner below the list, the
     * cross-promo banner above it (its row in the list stays while it loads), the prestitial,
     * tried once the list is up, and the watch-to-earn offer.
     */
    private void createAds() {
        AdConfig config = AdConfig.getInstance();
        if (config.isBannerEnabled()) {
            banner = MeldelixAdsHelper.createPrimaryBanner(getActivity());
            if (banner != null) {
                banner.setDelegate(new AdTrackingDelegate(this));
            }
            MeldelixAdsHelper.addBannerToContainer(banner, adContainer);
        }
        if (config.isGameListXpromoShown() && config.isSecondaryXpromoEnabled()) {
            xpromoBanner = MeldelixAdsHelper.createSecondaryBanner(getActivity());
            if (xpromoBanner != null) {
                xpromoBanner.setDelegate(new GameListAdDelegate(this));
            }
            MeldelixAdsHelper.addBannerToContainer(xpromoBanner, xpromoContainer);
        }
        if (MeldelixAdsManager.wasStarted() && config.isPrestitialEnabled()) {
            prestitialAd = MeldelixAdsManager.createPrestitialAd(getActivity(), config.getPrestitialAdSlot());
            prestitialAd.setDelegate(new PrestitialAdListener(this));
            UiThread.runOnUiThread(new PrestitialAttemptRunnable(this));
        }
        if (MeldelixAdsManager.wasStarted() && config.isIncentivizedAdEnabled()) {
            incentivizedAd = MeldelixAdsManager.createIncentivizedAd(getActivity(), config.getIncentivizedAdSlot());
            incentivizedAd.setDelegate(new IncentivizedAdListener(this));
        }
    }

    @Override
    public void onDestroyView() {
        MeldelixAdsHelper.destroyBanner(banner);
        MeldelixAdsHelper.destroyBanner(xpromoBanner);
        MeldelixAdsHelper.destroyPrestitial(prestitialAd);
        if (incentivizedAd != null) {
            incentivizedAd.setDelegate(null);
            incentivizedAd = null;
        }
        super.onDestroyView();
    }

    public ViewGroup getAdContainer() {
        return adContainer;
    }

    public static void setInlineAdLoadState(GameListFragment fragment, LoadState state) {
        fragment.inlineAdLoadState = state;
    }

    public static ListItem getXpromoItem(GameListFragment fragment) {
        return fragment.xpromoItem;
    }

    public static void setXpromoItem(GameListFragment fragment, ListItem item) {
        fragment.xpromoItem = item;
    }

    public static View getXpromoContainer(GameListFragment fragment) {
        return fragment.xpromoContainer;
    }

    public static PrestitialAd getPrestitialAd(GameListFragment fragment) {
        return fragment.prestitialAd;
    }

    public static boolean shouldShowPrestitial(GameListFragment fragment) {
        return fragment.prestitialAd != null && fragment.isAdded();
    }

    public static void onPrestitialLoaded(GameListFragment fragment) {
        MeldelixAdsHelper.showPrestitial(fragment.prestitialAd);
    }

    public static String getPrestitialSessionId(GameListFragment fragment) {
        return fragment.prestitialSessionId;
    }

    public static void setPrestitialSessionId(GameListFragment fragment, String sessionId) {
        fragment.prestitialSessionId = sessionId;
    }

    public static long getPrestitialRequestTime(GameListFragment fragment) {
        return fragment.prestitialRequestTime;
    }

    public static void setPrestitialRequestTime(GameListFragment fragment, long time) {
        fragment.prestitialRequestTime = time;
    }

    public static IncentivizedAd getIncentivizedAd(GameListFragment fragment) {
        return fragment.incentivizedAd;
    }

    public boolean canShowIncentivizedAd() {
        return incentivizedAd != null && incentivizedAd.isAvailable();
    }

    /** The watch-to-earn row that an offer puts into the list. */
    public static ListItem getIncentivizedAdItem(GameListFragment fragment) {
        if (fragment.incentivizedAdItem == null) {
            fragment.incentivizedAdItem = new ListItem(fragment.builder, ListItemType.INCENTIVIZED_AD, -1);
        }
        return fragment.incentivizedAdItem;
    }

    public static String getIncentivizedSessionId(GameListFragment fragment) {
        return fragment.incentivizedSessionId;
    }

    public static void setIncentivizedSessionId(GameListFragment fragment, String sessionId) {
        fragment.incentivizedSessionId = sessionId;
    }

    public static long getIncentivizedRequestTime(GameListFragment fragment) {
        return fragment.incentivizedRequestTime;
    }

    @Override
    public void onResume() {
        super.onResume();
        ManagerRegistry.getGameManager().addGameListener(this);
        loadStartTime = System.currentTimeMillis();
        if (!loadedGames) {
            UiThread.runOnUiThread(new ShowHideRunnable(this, true));
        }
        UiThread.runOnUiThread(new ResumeRefreshRunnable(this));
        if (AdConfig.getInstance().isLeaderboardEnabled() && ManagerRegistry.getAccountManager().getCurrentUser() != null) {
            new LeaderboardBatchTask(getActivity(), java.util.Collections.singletonList(ManagerRegistry.getAccountManager().getCurrentUser().getUserId()),
                    null, new GameListLeaderboardCallback(this)).execute(ThreadMode.BackgroundThreadCallbackToUI);
        }
        ManagerRegistry.getGameManager().fetchWebViewConfig(null, new GameListReloadCallback(this));
        getView().post(new FacebookRequestRunnable(this));
        MfsInviteManager.getInstance().loadFriends(getActivity());
        RateMePrompt.maybeShowRatePrompt(getActivity());
    }

    @Override
    public void onPause() {
        ManagerRegistry.getGameManager().removeGameListener(this);
        super.onPause();
    }

    /** The gift inbox may open over the list only while the list is in front. */
    public boolean canShowPopup() {
        return isResumed();
    }

    /** Back is not consumed by the list. */
    public boolean handleBackPressed() {
        return false;
    }

    public static GameListAdapter getAdapter(GameListFragment fragment) {
        return fragment.adapter;
    }

    public static GameListAdapter getGameListAdapter(GameListFragment fragment) {
        return fragment.adapter;
    }

    /**
     * Lists the games the game manager holds, grouped by section.
     */
    public void loadGames(boolean showProgress) {
        new LoadGamesTask(this).execute();
    }

    /**
     * Groups the games by the section their display state puts them in.
     */
    public HashMap<String, List<WFGame>> groupGames(List<WFGame> games, String[] sections) {
        HashMap<String, List<WFGame>> result = new HashMap<String, List<WFGame>>();
        for (String section : sections) {
            result.put(section, new ArrayList<WFGame>());
        }
        for (WFGame game : games) {
            String section;
            switch (game.getDisplayState()) {
            case MOVE_USER:
            case OUT_OF_SYNC:
                section = "your";
                break;
            case MOVE_OPPONENT:
            case MATCHMAKING:
                section = "their";
                break;
            case HIDDEN:
            case UNKNOWN:
                section = null;
                break;
            default:
                section = "over";
                break;
            }
            if (section != null && result.containsKey(section)) {
                result.get(section).add(game);
            }
        }
        return result;
    }

    public void onGamesLoaded(HashMap<String, List<WFGame>> games) {
        for (List<WFGame> section : games.values()) {
            hadGames |= !section.isEmpty();
        }
        if (adapter != null && isAdded()) {
            adapter.setItems(builder.buildItems(getActivity(), games));
            // While the cross-promo banner has failed, its row stays out of the list.
            if (inlineAdLoadState == LoadState.FAILED) {
                xpromoItem = adapter.removeItem(ListItemType.INLINE_XPROMO);
            }
        }
    }

    /**
     * Fetches the games from the server; the list is shown again when they have come in.
     */
    public void requestRefresh(boolean showProgress) {
        if (showProgress) {
            showDialog(new Builder(getActivity(), DialogId.GameListFragment_Refreshing.ordinal())
                    .setMessage(getLocalizedString(AppStrings.general_loading)).create());
        }
        pendingRefresh = true;
        ManagerRegistry.getGameManager().fetchGames(new GameListRequestCallback(this, getContext(), new GameListRefreshCompleteCallback(this)));
    }

    public static void onRefreshFinished(GameListFragment fragment) {
        fragment.onRefreshComplete();
    }

    public void onRefreshComplete() {
        dismissDialog(DialogId.GameListFragment_Refreshing.ordinal());
    }

    /**
     * A refresh from the server has been applied; hasGames tells whether the list holds games.
     */
    public void onRefreshComplete(boolean hasGames) {
        hadGames = hasGames;
        onRefreshComplete();
    }

    public void refreshGameList(boolean reload) {
        if (reload) {
            loadGames(false);
        } else {
            updateGameList();
        }
    }

    public void refreshList() {
        refreshGameList(true);
    }

    public void updateGameList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void openGame(WFGame game, GameCellItem item) {
        openGame(game.getGameId());
    }

    public void openGame(long gameId) {
        ManagerRegistry.getGameManager().selectGame(gameId, gameCallback);
    }

    /**
     * The game is the open one now: the game screen shows it.
     */
    public void openGame(GameModel model, WFGame game) {
        if (getActivity() != null) {
            startActivity(ActivityRegistry.getInstance().createGameIntent(getActivity()));
        }
    }

    /**
     * Syncs an out-of-sync game from the server and opens it if it has recovered.
     */
    public void recoverGame(long gameId) {
        ManagerRegistry.getGameManager().syncGame(gameId, new GameRecoverCallback(this));
    }

    public void nudgeGame(WFGame game) {
        ManagerRegistry.getGameManager().nudge(game.getGameId(), new GameListAdapterCallback(this));
    }

    /** The row's Delete: the game manager drops the game for good, and the list shows the rest. */
    public void deleteGame(WFGame game) {
        adapter.setDeletingGameId(-1L);
        ManagerRegistry.getGameManager().deleteGame(game.getGameId());
        loadGames(false);
    }

    /** The legal row's link: the legal screen. */
    public void openLegal() {
        startActivity(new Intent(getActivity(), ActivityRegistry.getInstance().getLegalActivity()));
    }

    /** The legal row's Build button: the app's version. */
    public void showBuildDetails() {
        showDialog(new Builder(getActivity(), DialogId.GameListFragment_BuildDetails.ordinal())
                .setMessage(AppInfo.getVersionName(getActivity())).setPositiveButton(getLocalizedString(AppStrings.general_ok)).create());
    }

    public void startRematch(WFGame game) {
        ((BaseFragmentActivity) getActivity()).startRematchGame(game.getGameId(),
                new RematchCallback(this, String.valueOf(game.getOpponentId()), String.valueOf(game.getGameId())));
    }

    public static boolean isGameCreatingShown(GameListFragment fragment) {
        return fragment.gameCreatingShown;
    }

    public static boolean isOpeningCreatedGame(GameListFragment fragment) {
        return fragment.openingCreatedGame;
    }

    public static void setOpeningCreatedGame(GameListFragment fragment, boolean opening) {
        fragment.openingCreatedGame = opening;
    }

    public void setCreatingGame(boolean creating) {
        creatingGame = creating;
    }

    public static void setCreatingGame(GameListFragment fragment, boolean creating) {
        fragment.setCreatingGame(creating);
    }

    public static void showErrorDialog(GameListFragment fragment, String title, String message) {
        fragment.showErrorDialog(title, message);
    }

    public void hideProgress() {
        dismissDialog(DialogId.GameListFragment_Progress.ordinal());
    }

    public void dismissProgress() {
        hideProgress();
    }

    public void clearSelectedGame() {
        if (adapter != null) {
            adapter.setSelectedGameId(-1L);
        }
    }

    public void showErrorDialog(String title, String message) {
        showDialog(new Builder(getActivity(), DialogId.GameListFragment_Error.ordinal()).setTitle(title).setMessage(message)
                .setPositiveButton(getLocalizedString(AppStrings.general_ok)).create());
    }

    public void showCustomDialog(WFCustomServerDialog dialog) {
        showDialog(WFCustomServerDialogFragment.newInstance(DialogId.GameListFragment_CustomServerDialog.ordinal(), dialog));
    }

    /**
     * A button of the server's custom dialog acts by its kind: an address opens in the browser or
     * in the app's web screen, or the server is called at it unseen; an app opens, or its install
     * page; the Facebook invite opens. A button that removes the dialog from the bar takes its row
     * out of the list.
     */
    @Override
    public void onCustomServerDialogButton(WFCustomServerDialogFragment dialogFragment, WFCustomServerDialog$WFCustomServerDialogButton button) {
        String url = button.getURL();
        WFCustomServerDialog$WFCustomServerDialogMetaData meta = dialogFragment.getCustomServerDialog().getMetaData();
        switch (button.getType() == null ? WFCustomServerDialog$WFCustomServerDialogButton$ButtonType.NONE : button.getType()) {
        case PLAY_OR_INSTALL_URL:
            if (meta != null) {
                boolean installed = meta.getAppURL() != null
                        && new Intent(Intent.ACTION_VIEW, Uri.parse(meta.getAppURL())).resolveActivity(getActivity().getPackageManager()) != null;
                url = installed ? meta.getAppURL() : meta.getInstallURL();
            }
            // An app or its install page opens as an address does.
        case OPEN_URL:
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            break;
        case BROWSER_VIEW:
            startActivity(new Intent(getActivity(), ActivityRegistry.getInstance().getActivityFor(ScreenType.GenericWebActivity)).putExtra("URL", url));
            break;
        case OPEN_FB_FRIENDS:
            inviteFacebookFriends();
            break;
        case SILENT_URL:
        case COLLECT_REWARD:
            // The server takes the press (or grants the reward) at the button's address.
            final String address = url;
            new BaseTask<Void>(getActivity(), null) {
                @Override
                protected BaseRequest createRequest() {
                    return new BaseRequest(this) {
                        public String getMethod() {
                            return "GET";
                        }

                        public String getUrl() {
                            return address;
                        }

                        public DataFormat getBodyType() {
                            return null;
                        }

                        public String getBody() {
                            return null;
                        }

                        public DataFormat getResponseType() {
                            return null;
                        }
                    };
                }
            }.execute(ThreadMode.BackgroundThread);
            break;
        default:
            break;
        }
        if (button.shouldRemoveFromBar()) {
            adapter.removeItems(ListItemType.CUSTOM_DIALOG);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The create page of the game-list screen offers the ways to start a game.
     */
    public void openGameCreate() {
        if (getHostListener() instanceof GameListPresenter) {
            ((GameListPresenter) getHostListener()).attachView(this);
        }
    }

    public void showSuggestedFriend(WFSuggestedFriend friend) {
        openGameCreate();
    }

    public void startInstabotGame() {
        ManagerRegistry.getGameManager().createInstabotGame(new GameListReloadCallback(this));
    }

    public void openSettings() {
        startActivity(new Intent(getActivity(), ActivityRegistry.getInstance().getOptionsActivity()));
    }

    public void openStore() {
        startActivity(new Intent(getActivity(), ActivityRegistry.getInstance().getStoreActivity()));
    }

    public void inviteFacebookFriends() {
        openGameCreate();
    }

    public void inviteBySms() {
        openGameCreate();
    }

    /** Rows this app's builder never adds (GameListBuilder's showSpin and daily challenge checks). */
    public void openSpin() {
    }

    public void openMfsInvite() {
        MfsInviteManager.getInstance().onGamesListClicked(getActivity());
    }

    public void showIncentivizedAd() {
        if (incentivizedAd != null) {
            incentivizedRequestTime = System.currentTimeMillis();
            incentivizedAd.show();
        }
    }

    public void openDailyChallenge(ListItem item) {
    }

    public void openLeaderboard() {
    }

    public void onItemClicked(ListItem item) {
    }

    // The game manager's updates: each one is applied to the list on the UI thread.

    @Override
    public void onGamesUpdated(GameEvent event) {
        UiThread.runOnUiThread(new GameLoadRunnable(this, event));
        UiThread.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A refresh from the server refreshes the friends, headers and banners too.
                if (needsRefresh) {
                    needsRefresh = false;
                    new GameListRefreshRunnable2(GameListFragment.this).run();
                }
            }
        });
    }

    @Override
    public void onGameListRefreshError(ErrorCode errorCode, String errorMessage) {
        UiThread.runOnUiThread(new GameListLoadFailedRunnable(this));
    }

    @Override
    public void onGameListRefreshed() {
    }

    @Override
    public void onMoveSending(WFMove move) {
    }

    @Override
    public void onMoveSent(WFMove move) {
        UiThread.runOnUiThread(new ResumeRefreshRunnable(this));
    }

    @Override
    public void onMoveFailed(WFMove move, ErrorCode errorCode, String errorMessage) {
        UiThread.runOnUiThread(new ResumeRefreshRunnable(this));
    }

    /** The host when it listens to the list, else null. */
    public FragmentListener getFragmentListener() {
        return getHostListener() instanceof FragmentListener ? (FragmentListener) getHostListener() : null;
    }

    // The load state of the list.

    /** A load has ended: the indicator and the empty state go, and the list shows the games held. */
    public static void onLoadFinished(GameListFragment fragment) {
        setLoadingVisible(fragment, false);
        if (fragment.emptyView != null) {
            fragment.emptyView.setVisibility(View.GONE);
        }
        fragment.loadGames(false);
    }

    public static void setLoadingVisible(GameListFragment fragment, boolean visible) {
        if (fragment.loadingView != null) {
            fragment.loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** The user has no games: the list says so above the ways to start one. */
    public static void showEmptyState(GameListFragment fragment) {
        fragment.showEmptyText(AppStrings.game_list_empty);
    }

    /** The user has games, but none that is still played. */
    public static void showSecondaryEmptyState(GameListFragment fragment) {
        fragment.showEmptyText(AppStrings.game_list_empty_secondary);
    }

    private void showEmptyText(int textId) {
        if (emptyView != null) {
            emptyView.setText(getLocalizedString(textId));
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public static boolean isColdStart(GameListFragment fragment) {
        return fragment.coldStart;
    }

    public static void setColdStart(GameListFragment fragment, boolean coldStart) {
        fragment.coldStart = coldStart;
    }

    public static boolean hasLoadedGames(GameListFragment fragment) {
        return fragment.loadedGames;
    }

    public static void setLoadedGames(GameListFragment fragment, boolean loaded) {
        fragment.loadedGames = loaded;
    }

    public static boolean hadGames(GameListFragment fragment) {
        return fragment.hadGames;
    }

    public static long getLoadStartTime(GameListFragment fragment) {
        return fragment.loadStartTime;
    }

    public static void setLastLoadTime(GameListFragment fragment, long time) {
        fragment.lastLoadTime = time;
    }

    public static boolean isPendingRefresh(GameListFragment fragment) {
        return fragment.pendingRefresh;
    }

    public static void setPendingRefresh(GameListFragment fragment, boolean pending) {
        fragment.pendingRefresh = pending;
    }

    public static void setNeedsRefresh(GameListFragment fragment, boolean needsRefresh) {
        fragment.needsRefresh = needsRefresh;
    }

    /**
     * A user whose list was loaded before and held no games: a game that comes to such a user
     * opens at once.
     */
    public boolean isNewUser() {
        return lastLoadTime > 0 && !hadGames;
    }

    /** The first load of games: the prestitial is tried (PrestitialAttemptRunnable). */
    public void onFirstGamesLoaded() {
        UiThread.runOnUiThread(new PrestitialAttemptRunnable(this));
    }

    /** Games that came new are marked in the list by a redraw. */
    public void onNewGames(java.util.Collection<Long> gameIds) {
        updateGameList();
    }

    // The count of active games, shown as the app's badge where the game manager badges.

    public static boolean isGameCountEnabled() {
        return ManagerRegistry.getGameManager().isBadgingEnabled();
    }

    public static void refreshGameCount(GameListFragment fragment) {
        ManagerRegistry.getGameManager().updateBadge();
    }

    public static void updateGameCount(GameListFragment fragment, boolean hasGames) {
        ManagerRegistry.getGameManager().updateBadge();
    }

    // Game creation from the list.

    public static void setCreatedGamePending(GameListFragment fragment, boolean pending) {
        fragment.createdGamePending = pending;
    }

    public static void onGameCreateFinished(GameListFragment fragment) {
        fragment.creatingGame = false;
        fragment.dismissDialog(DialogId.GameListFragment_GameCreating.ordinal());
    }

    public static void refreshAfterCreate(GameListFragment fragment) {
        fragment.requestRefresh(false);
    }

    public static void resetGameCreation(GameListFragment fragment) {
        fragment.createdGamePending = false;
        fragment.openingCreatedGame = false;
    }

    /** Opens the game that is open in the game manager (the one just created). */
    public void showCurrentGame() {
        if (getActivity() != null) {
            startActivity(ActivityRegistry.getInstance().createGameIntent(getActivity()));
        }
    }

    // Facebook login and the merge of accounts.

    public static void setLoggingIn(GameListFragment fragment, boolean loggingIn) {
        fragment.loggingIn = loggingIn;
    }

    public void reloadAds() {
        refreshBanners();
    }

    public void showAdBanner() {
        if (adContainer != null && banner != null) {
            adContainer.setVisibility(View.VISIBLE);
        }
    }

    /** The login has ended: the rows that depend on it are drawn again. */
    public void updateLoginState() {
        loggingIn = false;
        updateGameList();
    }

    public void refreshHeaders() {
        updateGameList();
    }

    public void refreshBanners() {
        if (banner != null) {
            banner.setVisibility(View.VISIBLE);
        }
    }

    /** The Facebook account has its own games account: the user is asked to merge the two. */
    public static void showAccountMergeDialog(GameListFragment fragment) {
        fragment.showDialog(new Builder(fragment.getActivity(), DialogId.GameListFragment_MergeRequest.ordinal())
                .setTitle(fragment.getLocalizedString(AppStrings.user_merge_suggest_title))
                .setMessage(fragment.getLocalizedString(AppStrings.user_merge_suggest_message))
                .setPositiveButton(fragment.getLocalizedString(AppStrings.general_yes))
                .setNegativeButton(fragment.getLocalizedString(AppStrings.general_no)).create());
    }

    public static void setMergeConfirmMessage(GameListFragment fragment, String message) {
        fragment.mergeConfirmMessage = message;
    }

    public static void showMergeConfirmDialog(GameListFragment fragment) {
        fragment.showDialog(new Builder(fragment.getActivity(), DialogId.GameListFragment_MergeConfirm.ordinal())
                .setTitle(fragment.getLocalizedString(AppStrings.user_merge_confirm_title))
                .setMessage(fragment.mergeConfirmMessage)
                .setPositiveButton(fragment.getLocalizedString(AppStrings.general_yes))
                .setNegativeButton(fragment.getLocalizedString(AppStrings.general_no)).create());
    }

    public static void startUserMerge(GameListFragment fragment) {
        fragment.showDialog(WFNewAlertDialogFragment.newInstance(fragment.getContext(),
                DialogId.GameListFragment_Progress.ordinal(), fragment.getLocalizedString(AppStrings.general_loading)));
        ManagerRegistry.getAccountManager().startMerge(new GameListMergeStartCallback(fragment));
    }

    /** The answers of the merge dialogs: a yes to the offer looks the accounts up, a yes to the confirmation merges them. */
    @Override
    public void onSuccess(int dialogId, String userId) {
        if (dialogId == DialogId.GameListFragment_MergeRequest.ordinal()) {
            showDialog(WFNewAlertDialogFragment.newInstance(getContext(),
                    DialogId.GameListFragment_Progress.ordinal(), getLocalizedString(AppStrings.general_loading)));
            ManagerRegistry.getAccountManager().previewMerge(new MergeCandidatesCallback(this));
        } else if (dialogId == DialogId.GameListFragment_MergeConfirm.ordinal()) {
            startUserMerge(this);
        }
    }

    // An action that waits for the progress dialog to close (ProgressCallback).

    public static Runnable getPendingAction(GameListFragment fragment) {
        return fragment.pendingAction;
    }

    public static void setPendingAction(GameListFragment fragment, Runnable action) {
        fragment.pendingAction = action;
    }

    public static String getPendingMessage(GameListFragment fragment) {
        return fragment.pendingMessage;
    }

    public static void setPendingMessage(GameListFragment fragment, String message) {
        fragment.pendingMessage = message;
    }

    /** Shows the message and runs the action. */
    public void runPendingAction(Runnable action, String message) {
        showDialog(WFNewAlertDialogFragment.createAlertDialog(getContext(), DialogId.GameListFragment_Error.ordinal(), (String) null, message));
        action.run();
    }

    /** A long press on a game row shows its delete button; other rows take no long press. */
    public boolean onGameLongClick(AdapterView<?> parent, View view, int position, long id) {
        ListItem item = adapter.getListItem(position);
        if (item.type != ListItemType.GAME_CELL) {
            return false;
        }
        adapter.setDeletingGameId(((GameCellItem) item).game.getGameId());
        adapter.notifyDataSetChanged();
        return true;
    }

    public void showAlert(String title, String message) {
        showErrorDialog(title, message);
    }

    /** The game is open: the screen that showed the list makes way for it. */
    public void closeScreen() {
        showCurrentGame();
    }
}
