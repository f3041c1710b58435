/*
 * A game screen fragment that hosts a Cocos2d-x GL surface and acts as the native bindings'
 * delegate. onCreate registers it with WFBindings and the game manager, and createGameView builds
 * the GL view and shows an indeterminate loading dialog. onDestroy and releaseResources undo that
 * setup. Requests from the bindings are answered by posting task objects to the UI thread, by
 * queueing runnables on the GL thread through runOnGLThread, or by handing out new callback
 * objects tied to a callback name. The inherited gameEnded flag is latched in onGameStateChanged
 * and recomputed in resetGameState, and the static accessors at the end let those tasks and
 * callbacks reach the private fields.
 */
package com.meldelix.matching.ui.game;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldelix.core.util.Log;
import com.meldelix.matching.R;
import com.meldelix.matching.ItemCatalog;
import com.meldelix.matching.UserDataCallback;
import com.meldelix.matching.ShowEditBoxRunnable;
import com.meldelix.matching.ExitGameRunnable;
import com.meldelix.matching.InterstitialAdRunnable;
import com.meldelix.matching.PrecacheAdRunnable;
import com.meldelix.matching.ChatMessageCallback;
import com.meldelix.matching.GameLoadCallback;
import com.meldelix.matching.GameFetchCallback;
import com.meldelix.matching.JsMoveListener;
import com.meldelix.matching.JsTurnListener;
import com.meldelix.matching.GameMoveJsListener;
import com.meldelix.matching.GameMoveRetryJsListener;
import com.meldelix.matching.GameMoveSyncJsListener;
import com.meldelix.matching.GameAsyncJsCallback;
import com.meldelix.matching.GameAsyncJsCallbackRetry;
import com.meldelix.matching.GameAsyncJsCallbackSync;
import com.meldelix.matching.CreateGameDialogTask;
import com.meldelix.matching.DismissCreatingGameTask;
import com.meldelix.matching.InterstitialAdListener;
import com.meldelix.matching.EndSharedDirectorTask;
import com.meldelix.matching.NoOpMoveListener;
import com.meldelix.matching.GameRenderer;
import com.meldelix.matching.GameConnectionListener;
import com.meldelix.matching.GameLoadTask;
import com.meldelix.matching.RefreshGameTask;
import com.meldelix.matching.ShareGameTask;
import com.meldelix.matching.UnloadReloadTask;
import com.meldelix.matching.ShowErrorDialogTask;
import com.meldelix.matching.GameBackKeyListener;
import com.meldelix.matching.AppServices;
import com.meldelix.matching.StreamUtils;
import com.meldelix.matching.UiThread;
import com.meldelix.matching.AdConfig;
import com.meldelix.matching.ManagerRegistry;
import com.meldelix.matching.DialogId;
import com.meldelix.matching.ResultCallback2;
import com.meldelix.matching.MoveResultListener;
import com.meldelix.matching.GameModel;
import com.meldelix.matching.MeldelixAdsHelper;
import com.meldelix.matching.AbstractGameFragment;
import com.meldelix.sdk.mobileads.InterstitialAd;
import com.meldelix.sdk.mobileads.MeldelixAdsManager;
import com.meldelix.wfframework.datamodel.WFChatMessage;
import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.datamodel.WFUserData;
import com.meldelix.wfframework.jni.WFBindings;
import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

import org.cocos2dx.lib.Cocos2dxEditText;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;

public class MWFGameFragment extends AbstractGameFragment implements WFBindings.WFBindingsDelegate, Cocos2dxHelper.Cocos2dxHelperListener {
   private static final String TAG5;
   private InterstitialAd interstitialAd;
   /**
    * Read and written only through getPendingTimeMs and setPendingTimeMs; no instance method here
    * touches it.
    */
   private long pendingTimeMs;
   public boolean suppressed;
   private Cocos2dxEditText editText;
   private Cocos2dxGLSurfaceView glSurfaceView;
   /**
    * Built by createGameView only while null; setProgressDialog can replace or clear it, and a
    * cleared value lets the next createGameView build and show a fresh dialog.
    */
   private WFNewAlertDialogFragment progressDialog;
   private String pendingValue;
   /**
    * A single GameLoadTask is reused for every requestGlRefresh call instead of allocating one per
    * refresh.
    */
   private Runnable glRefreshTask;
   private boolean confirmShown;
   /**
    * Final, so the instance registered in onCreate is exactly the one unregistered in onDestroy.
    */
   private final ResultCallback2<WFUserData> userDataListener;
   /**
    * Non-final and protected, so it can be swapped; resignGame passes whichever listener is
    * current, a NoOpMoveListener by default.
    */
   protected MoveResultListener moveListener;
   private boolean tutorialMode;

   public MWFGameFragment() {
      super();
      this.suppressed = false;
      this.progressDialog = null;
      this.confirmShown = false;
      // Created in the constructor so they already exist when onCreate registers userDataListener
      // and when createGameView or requestGlRefresh need them.
      this.userDataListener = new UserDataCallback(this);
      this.glRefreshTask = new GameLoadTask(this);
      this.moveListener = new NoOpMoveListener(this);
   }

   @Override
   protected boolean skipsGameCheck() {
      return true;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      WFBindings.setWFBindingsDelegate(this);
      // The store's catalogue (loaded once), so the game knows the coin costs before the store opens.
      ManagerRegistry.getFriendManager().setContext(this.getActivity().getApplicationContext());
      ManagerRegistry.getFriendManager().loadPacks(null);
      // Paired with unregister in onDestroy; registering twice without that pairing would leave a
      // stale listener on the game manager.
      ManagerRegistry.getGameManager().register(this.userDataListener);
      // When ads were not started or no interstitial config exists, interstitialAd stays null and
      // every later ad step sees null.
      if (this.canShowInterstitial()) {
         this.initInterstitialAd();
      }

   }

   @Override
   protected void exitToGameList() {
      // With no controller attached the call does nothing.
      if (this.getGameController() != null) {
         this.getGameController().exitToGameList(this);
      }

   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      ManagerRegistry.getGameManager().unregister(this.userDataListener);
      // Runs after super.onDestroy and tears down the GL view and the bindings delegate set in
      // onCreate.
      this.releaseResources();
   }

   @SuppressLint({"NewApi"})
   public void releaseResources() {
      // Cleared only if this fragment is still the delegate, so a newer fragment that registered
      // itself meanwhile keeps its registration.
      if (WFBindings.isWFBindingsDelegateEqual(this)) {
         WFBindings.setWFBindingsDelegate((WFBindings.WFBindingsDelegate)null);
      }

      this.editText = null;
      Cocos2dxHelper.onPause();
      // Same detach as onPause, repeated here because onDestroy can be reached without a matching
      // onResume having re-registered the listener.
      Cocos2dxHelper.setCocos2dxHelperListener((Cocos2dxHelper.Cocos2dxHelperListener)null);
      if (this.glSurfaceView != null) {
         this.glSurfaceView.onPause();
         // Surface release is limited to API 14 and above; on older devices only
         // glSurfaceView.onPause runs.
         if (Build.VERSION.SDK_INT >= 14) {
            this.glSurfaceView.getHolder().getSurface().release();
         }
      }

      // With the view nulled, runOnGLThread drops every later runnable instead of queueing it.
      this.glSurfaceView = null;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The tutorial subclass calls the same builder with true; the plain game passes false.
      return this.createGameView(inflater, container, savedInstanceState, false);
   }

   public View createGameView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, boolean isTutorial) {
      // The helper gets this fragment as its listener before the view is inflated; onResume
      // re-registers the same listener after onPause removes it.
      Cocos2dxHelper.init(this.getActivity().getApplicationContext(), this);
      View view = inflater.inflate(this.getLayoutId(), container, false);
      this.editText = (Cocos2dxEditText)view.findViewById(R.id.game_cocos2dxedittext);
      this.glSurfaceView = (Cocos2dxGLSurfaceView)view.findViewById(R.id.game_cocos2dxglsurfaceview);
      // Paired with onPause, which calls glSurfaceView.onPause only when willEglContextBeReleased
      // reports false.
      this.glSurfaceView.setPreserveEGLContextOnPause(true);
      this.glSurfaceView.setOnKeyListener(new GameBackKeyListener(this));
      this.tutorialMode = isTutorial;
      this.glSurfaceView.setCocos2dxRenderer(new GameRenderer(this));
      this.glSurfaceView.setCocos2dxEditText(this.editText);
      // A view rebuilt while progressDialog is still set reuses that dialog and does not show it
      // again; only a null field leads to a new dialog being built and shown.
      if (this.progressDialog == null) {
         WFNewAlertDialogFragment.Builder builder = new WFNewAlertDialogFragment.Builder(this.getContext(), DialogId.GameFragment_Progress.ordinal());
         builder.setMessage((CharSequence)this.getResources().getString(R.string.general_loading));
         builder.setShowProgress(true);
         builder.setIndeterminate(true);
         builder.setCancelable(true);
         this.progressDialog = builder.build();
         // The listener is attached before showDialog so it is in place when the user cancels the
         // cancelable dialog.
         this.progressDialog.setListener(new GameConnectionListener(this));
         this.showDialog(this.progressDialog);
      }

      return view;
   }

   private void requestGlRefresh() {
      this.runOnGLThread(this.glRefreshTask);
   }

   /**
    * Each call schedules a new RefreshGameTask, so two calls within the delay run the refresh
    * twice.
    */
   private void postDelayedOnUi(long delayMs) {
      UiThread.runOnUiThreadDelayed(new RefreshGameTask(this), delayMs);
   }

   @Override
   public void onPause() {
      super.onPause();
      Cocos2dxHelper.onPause();
      Cocos2dxHelper.setCocos2dxHelperListener((Cocos2dxHelper.Cocos2dxHelperListener)null);
      // Skipped when the view is already gone, and also skipped when willEglContextBeReleased
      // reports true.
      if (this.glSurfaceView != null && !this.glSurfaceView.willEglContextBeReleased()) {
         this.glSurfaceView.onPause();
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      // Null before createGameView and after releaseResources, in which case only the helper
      // listener is restored.
      if (this.glSurfaceView != null) {
         this.glSurfaceView.onResume();
      }

      Cocos2dxHelper.setCocos2dxHelperListener(this);
      // Evaluated again on each resume rather than cached from onCreate.
      if (this.canShowInterstitial()) {
         UiThread.runOnUiThread(new ShareGameTask(this));
         MeldelixAdsHelper.resumeInterstitial(this.interstitialAd);
      }

   }

   private int getLayoutId() {
      return R.layout.example_game;
   }

   @Override
   public int getCoinProductCoinCost(String productId) {
      return ((ItemCatalog)ManagerRegistry.getFriendManager()).getItemIdByName(productId);
   }

   /**
    * gameEnded latches. The game-over branch runs at most once per game, while updateUi runs
    * on every later call. A declined invite returns to the game list instead of showing the
    * game-over state.
    */
   @Override
   protected void onGameStateChanged(boolean changed) {
      if (!this.gameEnded) {
         GameModel game = ManagerRegistry.getGameManager().getCurrentGame();
         if (game.isGameOver()) {
            this.gameEnded = true;
            if (game.getDisplayState() == WFGame.WFGameDisplayState.INVITE_DECLINED_USER) {
               this.returnToGameList2();
            } else {
               this.showGameOverState();
            }
         }
      }

      // Also true on the very call that sets the latch, so the first game-over call both handles
      // the end state and schedules a UI reload.
      if (this.gameEnded) {
         this.updateUi();
      }

   }

   @Override
   public void updateUi() {
      // Every call posts its own UnloadReloadTask 10 ms out; three quick calls lead to three
      // reloads.
      UiThread.runOnUiThreadDelayed(new UnloadReloadTask(this), 10L);
   }

   @Override
   public void showDialog(String title, String message) {
      UiThread.runOnUiThread(new ShowErrorDialogTask(this, title, message));
   }

   @Override
   public void showEditTextDialog(String title, String message, int inputMode, int inputFlag, int returnType, int maxLength) {
      UiThread.runOnUiThread(new ShowEditBoxRunnable(this, title, message, inputMode, inputFlag, returnType, maxLength));
   }

   @Override
   public void runOnGLThread(Runnable runnable) {
      // Without a surface view the runnable is discarded, not held for later.
      if (this.glSurfaceView != null) {
         this.glSurfaceView.queueEvent(runnable);
      }

   }

   /**
    * The board's ended state is that of the game now loaded (another game, such as a rematch).
    */
   @Override
   public void resetGameState() {
      GameModel game = ManagerRegistry.getGameManager().getCurrentGame();
      // A null current game counts as not ended. Example: after game A ended, loading rematch B
      // that is still in play sets gameEnded false, so onGameStateChanged can latch again when B
      // ends.
      this.gameEnded = game != null && game.isGameOver();
   }

   @Override
   public boolean allowsBackPress() {
      // Reports the back press as handled at once; the exit itself runs later on the GL thread,
      // and not at all if the surface view is gone.
      this.runOnGLThread(new ExitGameRunnable(this));
      return true;
   }

   /**
    * Empty hook; MWFTutorialFragment overrides it.
    */
   public void onGameCreated() {
   }

   @Override
   public boolean returnToGameList() {
      // Shares the back-press path, so it also returns true and queues ExitGameRunnable.
      return this.allowsBackPress();
   }

   @Override
   public boolean onShowGameCreate(boolean animated) {
      return this.hasControllerAccepted();
   }

   @Override
   public boolean onHideGameCreate(boolean animated) {
      return this.requestGameExit();
   }

   @Override
   public boolean onShowChat(boolean animated) {
      return this.markChatRead();
   }

   @Override
   public boolean onHideChat(boolean animated) {
      return this.runControllerAction();
   }

   @Override
   public boolean onShowStore(boolean animated) {
      return this.hasPendingAction();
   }

   @Override
   public boolean onHideStore(boolean animated) {
      return this.notifyController();
   }

   @Override
   protected boolean showResignDialog(ResultCallback2<Boolean> callback) {
      // With no current game nothing is shown and false is returned; otherwise the dialog is shown
      // and the request is kept in resignPending and resignCallback.
      if (ManagerRegistry.getGameManager().getCurrentGame() != null) {
         WFNewAlertDialogFragment.Builder builder = new WFNewAlertDialogFragment.Builder(this.getContext(), DialogId.GameFragment_Resign.ordinal());
         builder.setTitle(R.string.game_resign_title);
         builder.setMessage((CharSequence)this.getLocalizedString(R.string.game_resign_message));
         builder.setNegativeButton(this.getLocalizedString(R.string.general_no));
         builder.setPositiveButton(this.getLocalizedString(R.string.general_yes));
         this.showDialog(builder.build());
         this.resignPending = true;
         this.resignCallback = callback;
         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean onShowAd(boolean animated) {
      // Returns true once the runnable is posted, without checking whether an interstitial exists.
      UiThread.runOnUiThread(new InterstitialAdRunnable(this));
      return true;
   }

   @Override
   public boolean onHideAd(boolean animated) {
      return this.canHideAd();
   }

   @Override
   public boolean onPrecacheAd() {
      // Offline requests return false and post nothing.
      if (!ManagerRegistry.getNetworkManager().isOffline()) {
         UiThread.runOnUiThread(new PrecacheAdRunnable(this));
         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean onShowResignView(ResultCallback2<Boolean> callback) {
      return this.showResignDialog(callback);
   }

   @Override
   public String getFileText(String fileName) {
      // Starts as null so the finally block runs even when open itself throws.
      InputStream stream = null;

      try {
         stream = this.getContext().getAssets().open(fileName);
         return StreamUtils.readString(stream, "UTF-8");
      } catch (IOException e) {
         Log.e(TAG5, "Error", e);
         // Any IOException, a missing asset included, is logged and turned into an empty string,
         // so a missing file looks the same as an empty one to the caller.
         return "";
      } finally {
         StreamUtils.closeQuietly((Closeable)stream);
      }
   }

   @Override
   public ResultCallback2<WFChatMessage> onCreateSendChatCallback(String callbackName) {
      // Each onCreate...Callback factory below returns a new object built from this fragment and
      // callbackName; nothing is cached, so each request gets its own callback.
      return new ChatMessageCallback(this, callbackName);
   }

   @Override
   public ResultCallback2<WFGame> onCreateRematchGameCallback(String callbackName) {
      return new GameLoadCallback(this, callbackName);
   }

   @Override
   public ResultCallback2<GameModel> onCreateSetCurrentGameCallback(String callbackName) {
      return new GameFetchCallback(this, callbackName);
   }

   @Override
   public MoveResultListener onCreateSendMoveCallback(String callbackName) {
      return new JsMoveListener(this, callbackName);
   }

   @Override
   public MoveResultListener onCreateDrawMoveCallback(String callbackName) {
      return new JsTurnListener(this, callbackName);
   }

   @Override
   public MoveResultListener onCreateGameOverMoveCallback(String callbackName) {
      return new GameMoveJsListener(this, callbackName);
   }

   @Override
   public MoveResultListener onCreateResignMoveCallback(String callbackName) {
      return new GameMoveRetryJsListener(this, callbackName);
   }

   @Override
   public MoveResultListener onCreateDeclineInviteMoveCallback(String callbackName) {
      return new GameMoveSyncJsListener(this, callbackName);
   }

   @Override
   public ResultCallback2<Boolean> onCreateInventoryCenterUseInventoryItemCallback(String callbackName) {
      return new GameAsyncJsCallback(this, callbackName);
   }

   @Override
   public ResultCallback2<Boolean> onCreateConfirmMoveDialogCallback(String callbackName) {
      return new GameAsyncJsCallbackRetry(this, callbackName);
   }

   @Override
   public ResultCallback2<Boolean> onCreateResignGameCallback(String callbackName) {
      return new GameAsyncJsCallbackSync(this, callbackName);
   }

   @Override
   public void onShowConfirmMoveDialog(ResultCallback2<Boolean> callback) {
      this.showConfirmMoveDialog(callback);
   }

   @Override
   public void onShowGameCreatingProgressDialog() {
      UiThread.runOnUiThreadImmediate(new CreateGameDialogTask(this));
   }

   @Override
   public void onHideGameCreatingProgressDialog() {
      UiThread.runOnUiThreadImmediate(new DismissCreatingGameTask(this));
   }

   @Override
   public void showConfirmMoveDialog(ResultCallback2<Boolean> callback) {
      super.showConfirmMoveDialog(callback);
   }

   private boolean canHideAd() {
      return true;
   }

   private void initInterstitialAd() {
      // createInterstitial can return null, so the delegate is set only on a real ad.
      this.interstitialAd = MeldelixAdsHelper.createInterstitial(this.getActivity());
      if (this.interstitialAd != null) {
         this.interstitialAd.setDelegate(new InterstitialAdListener(this));
      }

   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Only onCreate calls initInterstitialAd, so after this interstitialAd stays null even if a
      // new view is created for the same fragment.
      this.releaseInterstitialAd();
   }

   private void releaseInterstitialAd() {
      if (this.interstitialAd != null) {
         MeldelixAdsHelper.destroyInterstitial(this.interstitialAd);
         this.interstitialAd = null;
      }

   }

   private boolean canShowInterstitial() {
      // All three must hold; a started ad manager with interstitials enabled but no interstitial
      // config still returns false.
      return MeldelixAdsManager.wasStarted() && AdConfig.getInstance().isInterstitialEnabled() && AdConfig.getInstance().getInterstitialConfig() != null;
   }

   @Override
   public boolean hasControllerAccepted() {
      // The task is only queued here and runs later on the GL thread, after
      // super.hasControllerAccepted has already returned.
      this.runOnGLThread(new EndSharedDirectorTask(this));
      return super.hasControllerAccepted();
   }

   @Override
   public void resignGame() {
      // Ignored while actionInProgress is set; this method sets the flag but never clears it.
      if (!this.actionInProgress) {
         AppServices.getSoundManager().playSoundSafely(900);
         this.actionInProgress = true;
         ManagerRegistry.getGameManager().resignGame(this.getCurrentGameId(), this.moveListener);
      }

   }

   // Accessors used by the fragment's callbacks and tasks.
   public static long getPendingTimeMs(MWFGameFragment fragment) {
      return fragment.pendingTimeMs;
   }

   /**
    * Setters here return the value they store, so a caller can assign and use it in one
    * expression.
    */
   public static long setPendingTimeMs(MWFGameFragment fragment, long timeMs) {
      fragment.pendingTimeMs = timeMs;
      return timeMs;
   }

   public static InterstitialAd getInterstitialAd(MWFGameFragment fragment) {
      return fragment.interstitialAd;
   }

   public static WFNewAlertDialogFragment getProgressDialog(MWFGameFragment fragment) {
      return fragment.progressDialog;
   }

   public static WFNewAlertDialogFragment setProgressDialog(MWFGameFragment fragment, WFNewAlertDialogFragment dialog) {
      fragment.progressDialog = dialog;
      return dialog;
   }

   public static String getLogTag() {
      return TAG5;
   }

   public static String getPendingValue(MWFGameFragment fragment) {
      return fragment.pendingValue;
   }

   public static String setPendingValue(MWFGameFragment fragment, String value) {
      fragment.pendingValue = value;
      return value;
   }

   /**
    * Lets tasks queue the shared GL refresh task without access to the private method.
    */
   public static void triggerGlRefresh(MWFGameFragment fragment) {
      fragment.requestGlRefresh();
   }

   public static void postRefreshDelayed(MWFGameFragment fragment, long delayMs) {
      fragment.postDelayedOnUi(delayMs);
   }

   public static boolean isTutorialMode(MWFGameFragment fragment) {
      return fragment.tutorialMode;
   }

   public static boolean setConfirmShown(MWFGameFragment fragment, boolean shown) {
      fragment.confirmShown = shown;
      return shown;
   }

   public static boolean isConfirmShown(MWFGameFragment fragment) {
      return fragment.confirmShown;
   }

   static {
      // Holds the simple class name, used as the log tag in getFileText and returned by getLogTag.
      TAG5 = MWFGameFragment.class.getSimpleName();
   }
}
