package com.meldelix.matching;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.support.v4.util.LongSparseArray;

import com.meldelix.core.localstorage.preferences.SharedPreferencesCompat;
import com.meldelix.wfframework.datamodel.WFInventoryItem;
import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.datamodel.WFUserData;
import com.meldelix.wfframework.datamodel.WFUserPreferences;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The account manager: the signed-in user and the users the app knows. The current user's id is
 * kept in the settings store ("CurrentUserId"); each saved user is kept as JSON in the "WFUsers"
 * preferences file, so a signed-in user is still signed in after a restart.
 */
public class GameCounter extends SessionHelper {

    private static final String USERS_FILE = "WFUsers";

    private final LongSparseArray<WFUser> users = new LongSparseArray<WFUser>();
    private List<WFInventoryItem> inventory;

    public GameCounter() {
        init(AdConfig.getContext());
    }

    /**
     * The three account options that the app chooses; the account steps read them.
     */
    public GameCounter(boolean option1, boolean option2, boolean option3) {
        this();
    }

    public Context getContext() {
        return getAppContext();
    }

    @Override
    public boolean hasCurrentUser() {
        return super.hasCurrentUser();
    }

    public boolean isLoggedIn() {
        return hasCurrentUser();
    }

    /** The games held that are still being played. */
    public int getActiveGameCount() {
        int count = 0;
        for (WFGame game : ManagerRegistry.getGameManager().getGames()) {
            if (!game.isGameOver()) {
                count++;
            }
        }
        return count;
    }

    /** The Facebook friends who play the game too (0 before the Facebook user is loaded). */
    public int getFacebookFriendCount() {
        AdStatus facebookUser = AppServices.getFacebookConnector().getUser();
        return facebookUser == null ? 0 : facebookUser.getAppFriendCount();
    }

    /** The games have been loaded: the active-game badge follows them. */
    public void notifyGamesLoaded() {
        ManagerRegistry.getGameManager().updateBadge();
    }

    public WFUser getCurrentUser() {
        long userId = AppServices.getAppContext().getLong("CurrentUserId", -1L);
        return userId < 0L ? null : getUser(userId);
    }

    public void setCurrentUser(WFUser user, boolean save) {
        addUser(user);
        if (save) {
            saveUser(user, true);
        }
        AppServices.getAppContext().putLong("CurrentUserId", user.getUserId());
    }

    public synchronized void addUser(WFUser user) {
        users.put(user.getUserId(), user);
    }

    /** A user's extended data has changed: the user is saved with it. */
    final ExtendedDataListener extendedDataListener = new ExtendedDataListener() {
        @Override
        public void onExtendedDataChanged(WFUser user, Map<String, String> extendedData) {
            saveUser(user, false);
        }
    };

    public void saveUser(WFUser user, boolean current) {
        addUser(user);
        SharedPreferencesCompat.apply(getUsersFile().edit().putString(String.valueOf(user.getUserId()), JsonHelper.toJson(user)));
    }

    public synchronized WFUser getUser(long userId) {
        WFUser user = users.get(userId);
        if (user == null) {
            String json = getUsersFile().getString(String.valueOf(userId), null);
            if (json != null) {
                user = (WFUser) JsonHelper.fromJson(json, WFUser.class);
                users.put(userId, user);
            }
        }
        return user;
    }

    /**
     * Reloads the current user's data from the server; the coins and the inventory are kept here.
     */
    @Override
    public void loadCurrentUser(ResultCallback2<WFUserData> callback, ThreadMode threadMode) {
        super.loadCurrentUser(callback, threadMode);
    }

    public void updateUserData(long xp, long level, long coin, Map<String, String> extendedData,
                               Map<String, String> recentOpponents) {
        WFUser user = getCurrentUser();
        if (user != null) {
            user.setCoin(coin);
        }
    }

    public synchronized void setInventory(List<WFInventoryItem> inventory) {
        this.inventory = inventory;
    }

    public synchronized List<WFInventoryItem> getInventory() {
        return inventory;
    }

    public void saveUserData() {
        WFUser user = getCurrentUser();
        if (user != null) {
            saveUser(user, true);
        }
    }

    /** The coins are kept on the current user as the server counts them; no spending is held here. */
    public GameCounter getWallet() {
        return this;
    }

    /** After a reload of the user's data: no coins are held as spent locally, so there is nothing to drop. */
    public void resetAllLocalSpentCoins() {
    }

    public WFUserPreferences getUserPreferences() {
        return ManagerRegistry.getMergeManager().getUserPreferences();
    }

    public WFUserPreferences getSettings() {
        return getUserPreferences();
    }

    /** How long a merge is polled for before it counts as timed out. */
    private static final long MERGE_TIMEOUT = 10000L;

    public boolean containsUser(long userId) {
        return getUser(userId) != null;
    }

    /** Keeps a user the server sent again. */
    public void updateUser(WFUser user) {
        saveUser(user, false);
    }

    /** Signs in by login and password, or by Facebook token when the credentials hold one. */
    public void loginByCredentials(UserCredentials credentials) {
        loginByCredentials(credentials.login, credentials);
    }

    /** As loginByCredentials(credentials), with this login in place of theirs. */
    public void loginByCredentials(String login, UserCredentials credentials) {
        if (credentials.facebookToken != null) {
            login(credentials.facebookToken, credentials.callback);
        } else {
            ManagerRegistry.getInventoryManager().login(getContext(), login, credentials.password,
                    new LoginCallback(this, getContext(), credentials.callback), ThreadMode.BackgroundThreadCallbackToUI);
        }
    }

    /** Finds the account attached to a Facebook id (FacebookUserNotFound when none is). */
    public void loginByUserId(long facebookId, ResultCallback2 callback) {
        ManagerRegistry.getInventoryManager().matchFacebookIds(getContext(), Collections.singletonList(facebookId),
                new FacebookUserSearchCallback(this, getContext(), callback), ThreadMode.BackgroundThreadCallbackToUI);
    }

    /**
     * Signs in with a Facebook token; the server makes the account on the token's first sign-in.
     * A signed-in user instead attaches the token's Facebook user to the account (connectFacebook).
     */
    public void login(String facebookToken, ResultCallback2<WFUser> callback) {
        if (hasCurrentUser()) {
            connectFacebook(facebookToken, callback);
            return;
        }
        ManagerRegistry.getInventoryManager().loadUser(getContext(), facebookToken,
                new LoginCallback(this, getContext(), callback), ThreadMode.BackgroundThreadCallbackToUI);
    }

    public void createUser(String email, String username, String password, ResultCallback2<WFUser> callback) {
        ManagerRegistry.getInventoryManager().createUser(getContext(), email, username, password,
                new CreateUserCallback(this, getContext(), callback), ThreadMode.BackgroundThreadCallbackToUI);
    }

    /** Forgets the signed-in user here. */
    public void logout() {
        AppServices.getAppContext().putLong("CurrentUserId", -1L);
    }

    /** Ends the Facebook session, if any, then reports on the UI thread. */
    public void logout(ResultCallback2 callback) {
        UiThreadListener listener = new UiThreadListener(this, callback);
        if (AppServices.getFacebookConnector().isLoggedIn()) {
            AppServices.getFacebookConnector().expireSession(getContext(), listener);
        } else {
            listener.onSuccess();
        }
    }

    /** Logs out in the background: merge and server state cleared, then logout(callback). */
    public void clearData(ResultCallback2 callback) {
        new LogoutThread(this, callback).start();
    }

    public void finishSync() {
        ManagerRegistry.getInventoryManager().setActive(false);
    }

    /** The signed-in account and the Facebook one, before they are merged. */
    public void previewMerge(ResultCallback2 callback) {
        ManagerRegistry.getInventoryManager().previewMerge(getContext(), null, null, AppServices.getFacebookConnector().getFacebookToken(),
                new MergeAccountsCallback(this, getContext(), callback), ThreadMode.BackgroundThreadCallbackToUI);
    }

    /** After startMerge: waits for the merged user (FacebookLoginCallback's name for queryMergeStatus). */
    public void mergeAccounts(ResultCallback2 callback) {
        queryMergeStatus(callback);
    }

    /** Starts the merge of the Facebook token's account into the signed-in one. */
    public void startMerge(ResultCallback2<Boolean> callback) {
        ManagerRegistry.getInventoryManager().mergeAccounts(getContext(), null, null, AppServices.getFacebookConnector().getFacebookToken(),
                new BooleanCallback(this, getContext(), callback), ThreadMode.BackgroundThreadCallbackToUI);
    }

    /** Polls the signed-in user until the merge is done (418 while it runs) or times out. */
    public void queryMergeStatus(ResultCallback2 callback) {
        new MergeRetryTask(this, System.currentTimeMillis(), MERGE_TIMEOUT, callback, new Handler(Looper.getMainLooper())).run();
    }

    public void connectFacebook(String facebookToken, ResultCallback2 callback) {
        connect(facebookToken, callback, ThreadMode.BackgroundThreadCallbackToUI);
    }

    public void connectFacebookInBackground(String facebookToken, ResultCallback2 callback) {
        connect(facebookToken, callback, ThreadMode.BackgroundThread);
    }

    /**
     * Attaches the signed-in Facebook user to the signed-in account: looks the Facebook id up,
     * signs in with the token (AttachResultHandler decides), then attachFacebook.
     */
    private void connect(String facebookToken, ResultCallback2 callback, ThreadMode threadMode) {
        AdStatus facebookUser = AppServices.getFacebookConnector().getAdStatus();
        if (facebookUser == null) {
            UiThread.runOnUiThread(new FacebookUserNotFoundNotifier(this, callback));
            return;
        }
        FacebookAttachCallback attach = new FacebookAttachCallback(this, getContext(), callback, SessionAction.Attach, callback, true);
        AttachResultHandler handler = new AttachResultHandler(this, SessionAction.Attach, callback, true, facebookToken, attach);
        ManagerRegistry.getInventoryManager().matchFacebookIds(getContext(), Collections.singletonList(facebookUser.getFacebookId()),
                new FacebookUserSearchCallback(this, getContext(), handler), threadMode);
    }

    /** Last step of a connect: the accounts of the user's Facebook friends who play. */
    public void attachFacebook(String facebookToken, ResultCallback2 callback) {
        ManagerRegistry.getInventoryManager().matchFacebookIds(getContext(), AppServices.getFacebookConnector().getAdStatus().getAppUserIds(),
                new FriendListCallback(this, getContext(), callback), ThreadMode.BackgroundThreadCallbackToUI);
    }

    /** Asks Facebook for the permission to read the e-mail address or, unless read, to post. */
    public void requestPermissions(Activity activity, boolean read, PermissionCallback callback) {
        AppServices.getFacebookConnector().requestPermissions(activity, Collections.singletonList(read ? "email" : "publish_actions"), callback);
    }

    public String getFacebookSearchKey() {
        return AppServices.getFacebookConnector().getFacebookToken();
    }

    /** Reports an error on the UI thread, when the caller asked for errors. */
    public void handleErrorFailure(final ResultCallback2 callback, final ErrorCode errorCode, final String message, boolean notifyFailure) {
        if (notifyFailure && callback != null) {
            UiThread.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onError(errorCode, message);
                }
            });
        }
    }

    public void syncUser(ResultCallback2<WFUserData> callback, ThreadMode threadMode) {
        loadCurrentUser(callback, threadMode);
    }

    /**
     * Changes the signed-in account. A changed e-mail address with an empty password is refused
     * before anything is sent; without a signed-in user the change fails validation.
     */
    public void updateUser(String email, String name, String password, String phone, String locale, ResultCallback2 callback) {
        WFUser user = getCurrentUser();
        if (user == null) {
            UiThread.runOnUiThread(new GeneralValidationErrorTask(this, callback, getContext()));
            return;
        }
        String newEmail = email == null ? user.getEmailAddress() : email;
        if (!TextUtils.equals(newEmail, user.getEmailAddress()) && password != null && password.trim().length() == 0) {
            UiThread.runOnUiThread(new EmptyPasswordErrorTask(this, callback, getContext()));
            return;
        }
        if (password != null && password.trim().length() == 0) {
            password = null;
        }
        ManagerRegistry.getInventoryManager().updateUser(getContext(), TextUtils.equals(newEmail, user.getEmailAddress()) ? null : newEmail,
                password, name, phone, locale,
                new ChangeEmailCallback(this, getContext(), callback, newEmail, password, getContext(), name, phone),
                ThreadMode.BackgroundThreadCallbackToUI);
    }

    /** Loads the signed-in user's account from the server. */
    public void fetchCurrentUser(ResultCallback2 callback) {
        WFUser user = getCurrentUser();
        ManagerRegistry.getInventoryManager().fetchUser(getContext(), user == null ? null : user.getUserId(),
                new EmailNotFoundCallback(this, getContext(), callback), ThreadMode.BackgroundThreadCallbackToUI);
    }

    public void updateContactInfo(String name, String email, String phone) {
        WFUser user = getCurrentUser();
        if (user != null) {
            user.setContactInfo(name, email, phone);
            saveUser(user, true);
        }
    }

    public void setFacebookName(WFUser user, String name) {
        user.setFacebookName(name);
    }

    /** Keeps a user met through Facebook. */
    public void saveUserFeeds(WFUser user, String source, String inviteFeed, String shareFeed, Date lastActive) {
        saveUser(user, false);
    }

    /** The Facebook user's name becomes the account's Facebook name. */
    public void updateUserStatus(WFUser user, String status) {
        setFacebookName(user, status);
        saveUser(user, false);
    }

    /** The signed-in user's id goes with crash reports. */
    public static void onUserLoaded(WFUser user) {
        CrashReporter.setString("user-id", String.valueOf(user.getUserId()));
    }

    /** The password stand-in of an account made through Facebook: this device's id. */
    public static String encodeContentString(Context context) {
        return AppServices.getAppContext().getDeviceId();
    }

    /** True while the account has no credentials of its own here. */
    public static boolean syncRequired(WFUser user) {
        return user.getEncodedAuthentication() == null;
    }

    private SharedPreferences getUsersFile() {
        return getContext().getSharedPreferences(USERS_FILE, Context.MODE_PRIVATE);
    }
}
