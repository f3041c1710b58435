package com.meldelix.matching;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.util.LongSparseArray;

import com.meldelix.core.localstorage.preferences.SharedPreferencesCompat;
import com.meldelix.wfframework.datamodel.WFInventoryItem;
import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.datamodel.WFUserData;
import com.meldelix.wfframework.datamodel.WFUserPreferences;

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

    public WFUserPreferences getUserPreferences() {
        return ManagerRegistry.getMergeManager().getUserPreferences();
    }

    public WFUserPreferences getSettings() {
        return getUserPreferences();
    }

    private SharedPreferences getUsersFile() {
        return getContext().getSharedPreferences(USERS_FILE, Context.MODE_PRIVATE);
    }
}
