package com.meldelix.matching;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionLoginBehavior;
import com.facebook.SessionState;
import com.facebook.android.FacebookError;
import com.facebook.widget.WebDialog;
import com.meldelix.core.localstorage.preferences.SharedPreferencesCompat;
import com.meldelix.core.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

//--------------------------------------------------------------------------------------------------
//
public final class FacebookConnector
    {
    /**
     * Created eagerly, and the private constructor keeps it the only instance. All the fields
     * below are therefore shared across the whole process.
     */
    private static final FacebookConnector INSTANCE = new FacebookConnector();

    static final String  logTag    = FacebookConnector.class.getSimpleName();

    /** The authenticated user, if any. */
    AdStatus user;

    /** True if we are currently syncing the friend list. */
    boolean              syncing;

    /** Set to the current time when the app requests data from facebook (for performance tracking purposes). */
    long                 lastRequestTime;

    /*package*/ boolean         authorized  = false;
    private boolean            sessionActive;
    private boolean            suppressSso;
    private String             appVersion;
    private String             appId;
    private Session.Builder    sessionBuilder;

    //----------------------------------------------------------------------------------------------
    //
    private FacebookConnector()
        {
        }

    //----------------------------------------------------------------------------------------------
    //  Fetch the singleton instance.
    /**
     * A feature flag of the app's config.
     */
    public boolean isEnabled(String feature)
    {
        return ManagerRegistry.getNetworkManager().isEnabled(feature);
    }

    public static FacebookConnector getInstance()
        {
        return INSTANCE;
        }

    //----------------------------------------------------------------------------------------------
    //  Initialize the Facebook connector for the App and obtain the current session
    //  if one exist.
    public void initialize(Context context, String appId, String permissions)
        {
        // A null or empty id is rejected before any field changes, so a failed call leaves the
        // earlier configuration in place.
        if (TextUtils.isEmpty(appId))
            {
            throw new IllegalArgumentException("Must provide Facebook App Id");
            }

        // isSsoSupported reads this value. It is null when no Facebook package is found, and then
        // SSO counts as unsupported.
        appVersion = getFacebookAppVersion(context);

        this.appId = appId;

        // The builder is kept because openSession builds a fresh session from it on every login.
        sessionBuilder = new Session.Builder(context).setApplicationId(appId);


        // Without an active session, create one and migrate any access token
        // stored in the preferences into it.

        Session session = Session.getActiveSession();
        // An existing active session is reused as is. Token migration and the automatic open
        // happen only when there is none.
        if (session == null)
            {
            session = sessionBuilder.build();
            Session.setActiveSession(session);
            // The stored token is moved rather than copied. It is removed from preferences before
            // the session opens, so a later launch finds nothing to migrate.
            SharedPreferences prefs = context.getSharedPreferences("facebook-session", Context.MODE_PRIVATE);
            if (prefs.contains("access_token"))
                {
                String accessToken = prefs.getString("access_token", null);
                // expires_in is used as an absolute time in epoch milliseconds, not as a duration.
                // A value of 0 or less passes no expiry and leaves the key in place.
                long expiration = prefs.getLong("expires_in", 0);
                if (accessToken != null)
                    {
                    Date expirationTime;
                    Editor editor = prefs.edit();
                    editor.remove("access_token");
                    if (expiration > 0)
                        {
                        expirationTime = new Date(expiration);
                        editor.remove("expires_in");
                        }
                    else
                        {
                        expirationTime = null;
                        }
                    editor.commit();
                    // The migrated token is opened with no permissions and no callback.
                    session.open(AccessToken.createFromExistingAccessToken(accessToken, expirationTime, null, null, null), null);
                    Session.setActiveSession(session);
                    }
                }

            // Only a session holding a loaded token is opened here. Unlike openSession, this path
            // ignores suppressSso.
            if (session.getState() == SessionState.CREATED_TOKEN_LOADED)
                {
                Session.OpenRequest openRequest = new Session.OpenRequest(new SessionLoginHost());
                openRequest.setLoginBehavior(isSsoSupported() ? SessionLoginBehavior.SSO_WITH_FALLBACK : SessionLoginBehavior.SUPPRESS_SSO);
                openRequest.setPermissions(parsePermissions(permissions));
                session.openForRead(openRequest);
                }
            }

        // The cache loads whether or not a session was restored, so user can be set while no
        // session is open.
        loadCachedData(context.getApplicationContext());
        }
    
    
    /**
     * Only openSession reads this flag, so it affects later logins but not the automatic open in
     * initialize.
     */
    public void setSuppressSso(boolean suppress) {
    	this.suppressSso = suppress;
    }

    //----------------------------------------------------------------------------------------------
    //
    public void login(Activity activity, LoginCallbacks callbacks, String permissions)
        {
        // A null permission string throws here, before the try block, so the caller gets the
        // exception instead of onFailure.
        final List<String> permList = parsePermissions(permissions);

        try
            {
            // Any exception while opening clears the user and reports failure synchronously.
            openSession(activity, permList, new LoginCallbackHandler(
                    this, callbacks, activity));
            }
        catch (Exception e)
            {
            user = null;
            callbacks.onLoginFailed();
            }
        }

    //----------------------------------------------------------------------------------------------
    //
    public void onActivityResult2(Activity activity, int requestCode, int resultCode, Intent data)
        {
        // An active session must exist, set by initialize or login.
        Session session = Session.getActiveSession();
        session.onActivityResult(activity, requestCode, resultCode, data);
        }

    //----------------------------------------------------------------------------------------------
    //  Sync friends list with the user's (App) friends if out of sync.
    public void refreshFriendsIfStale(final Context context, final ResultCallback callback, boolean force)
        {
        // With force, the refresh always runs; otherwise the rate limit decides. The timestamp is
        // written before the fetch starts, so a failed fetch still waits out the full interval.
        if (force ? force : isRefreshDue(context))
            {
            markRefreshed(context);
            fetchUserProfile(context, callback);
            }
        }

    //----------------------------------------------------------------------------------------------
    //  Mark cached Facebook information as refreshed.
    private void markRefreshed(Context context)
        {
        // last_updated shares the "facebook-session" file with the cached profile, so
        // clearCachedData also resets it.
        Editor editor = context.getSharedPreferences("facebook-session", Context.MODE_PRIVATE).edit();
        editor.putLong("last_updated", System.currentTimeMillis());
        SharedPreferencesCompat.apply(editor);
        }

    //----------------------------------------------------------------------------------------------
    //
    public boolean isSyncing(Context context)
        {
        // fetchUserProfile sets this flag, and each failure path of the fetch clears it.
        return syncing;
        }

    //----------------------------------------------------------------------------------------------
    //  Asks Facebook to expire the current session; the request is run on the UI thread.
    public void expireSession(final Context context, final ResultCallback callback)
        {
        // The method is named in the "method" parameter, and the graph path is null.
        Bundle expireBundle = new Bundle();
        expireBundle.putString("method", "auth.expireSession");
        final Request expireRequest = new Request(Session.getActiveSession(), null, expireBundle, HttpMethod.GET);
        expireRequest.setCallback(new ExpireSessionCallback(this, context, callback));

        // The request is built on the calling thread but executed from the UI thread.
        UiThread.runOnUiThread(new ExpireRequestRunnable(this, expireRequest));
        }

    //----------------------------------------------------------------------------------------------
    //  Returns the current Facebook user, or null if not logged in or not loaded yet.
    public AdStatus getCachedUser()
    {
        return getUser();
    }

    /** No setting of this app turns the suggested friends off. */
    public boolean isSuggestedFriendsAllowed()
    {
        return true;
    }

    public AdStatus getUser()
        {
        return user;
        }

    /** The signed-in Facebook user under the names the account code reads it by. */
    public AdStatus getAdStatus()
        {
        return user;
        }

    public AdStatus getStatus()
        {
        return user;
        }

    public AdStatus getSettings()
        {
        return user;
        }

    /** The e-mail address of the signed-in Facebook user, the login of a synced account. */
    public String getCachedUsername()
        {
        return user.getEmail();
        }

    public String getFacebookToken()
        {
        return getAccessToken2();
        }

    public boolean hasAccessToken()
        {
        return getAccessToken2() != null;
        }

    public boolean isFacebookAvailable()
        {
        return hasAccessToken();
        }

    /** Signed in to Facebook (the create screen's Facebook row shows the friends who play). */
    public boolean isFacebookConnected()
        {
        return isLoggedIn();
        }

    /** Whether Facebook pictures and names are shown for players linked to Facebook. */
    public boolean isFacebookEnabled()
        {
        return isLoggedIn();
        }

    public AdStatus getFacebookUser()
        {
        return user;
        }

    /** Whether the app's Facebook session counts as active for the sign-in in progress. */
    public boolean isSessionActive()
        {
        return sessionActive;
        }

    public void setSessionActive(boolean active)
        {
        sessionActive = active;
        }

    public void startLogin(Activity activity, LoginCallbacks callbacks, String permissions)
        {
        login(activity, callbacks, permissions);
        }

    //----------------------------------------------------------------------------------------------
    //  Sends a request to the specified user.
    public void sendRequestToUser(Context context, long userId, String message, String buttonTitle, ResultCallback callback)
        {
        // A single id goes through the multi-user path as a one-element array.
        sendRequestToUserWithParams(context, userId, message, buttonTitle, null, callback);
        }

    //----------------------------------------------------------------------------------------------
    //  Sends a request to the specified user.
    //  A dictionary of key value parameters can also be supplied for sending custom data.
    public void sendRequestToUserWithParams(Context context, long userId, String message, String buttonTitle,
            Map<String, String> params, ResultCallback callback)
        {
        sendRequestToUsersWithParams(context, new long[] { userId }, message, buttonTitle, params, callback);
        }

    //----------------------------------------------------------------------------------------------
    //  Sends a request to the specified users.
    public void sendRequestToUsers(Context context, long[] userIds, String message, String buttonTitle, ResultCallback callback)
        {
        sendRequestToUsersWithParams(context, userIds, message, buttonTitle, null, callback);
        }

    //----------------------------------------------------------------------------------------------
    //  Sends a request to the specified users.
    public void sendRequestToUsersWithParams(Context context, long[] userIds, String message, String buttonTitle,
            Map<String, String> params, ResultCallback callback)
        {
        showRequestsDialog(context, userIds, message, buttonTitle, params, new AppRequestDialogListener(this, context, callback));
        }

    //----------------------------------------------------------------------------------------------
    //  Sends a request to the specified users, or to those picked from the suggestions; the
    //  listener hears of the ids sent to.
    public void sendRequestsToIds(Activity activity, long[] userIds, String message, String buttonTitle,
            FacebookRequestListener listener)
        {
        showRequestsDialog(activity, userIds, message, buttonTitle, null, new RequestSendListener(listener));
        listener.onRequestShown();
        }

    public void sendRequests(Activity activity, List<Long> userIds, String message, String buttonTitle,
            Map<String, String> params, FacebookRequestListener listener)
        {
        params.put("suggestions", TextUtils.join(",", userIds));
        showRequestsDialog(activity, null, message, buttonTitle, params, new RequestSendListener(listener));
        listener.onRequestShown();
        }

    private void showRequestsDialog(Context context, long[] userIds, String message, String buttonTitle,
            Map<String, String> params, WebDialog.OnCompleteListener listener)
        {
        Bundle dialogParams = new Bundle();
        // A null or empty id array leaves out "to". sendRequestWithSuggestions depends on this.
        if (userIds != null && userIds.length > 0)
            {
            // convert IDs to list of comma separated strings
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < userIds.length; i++)
                {
                sb.append(userIds[i]).append(",");
                }
            // Drops the trailing separator: {12, 34} builds "12,34," and then "12,34". The length
            // check above guarantees there is at least one comma.
            sb.deleteCharAt(sb.length() - 1);

            dialogParams.putString("to", sb.toString());
            }
        dialogParams.putString("message", message);
        if (buttonTitle != null)
            {
            dialogParams.putString("title", buttonTitle);
            }

        // copy any non-empty custom parameters into the dialog parameters
        if (params != null)
            {
            // Custom keys are written after to, message and title, so a custom key with the same
            // name replaces them. Null or empty values are skipped and never clear a built-in
            // value.
            for (String p : params.keySet())
                {
                String value = params.get(p);
                if (value != null && value.length() > 0)
                    {
                    dialogParams.putString(p, value);
                    }
                }
            }

        WebDialog requestsDialog = new WebDialog.RequestsDialogBuilder(context, Session.getActiveSession(), dialogParams)
                .setOnCompleteListener(listener).build();

        requestsDialog.show();
        }

    //----------------------------------------------------------------------------------------------
    //  Sends a request, suggesting the given list of users.
    public void sendRequestWithSuggestions(Context context, List<Long> userIds, String message, String buttonTitle,
            Map<String, String> params, ResultCallback callback)
        {
        StringBuilder sb = new StringBuilder();
        // Example: [5, 7] gives suggestions = "5,7". params is written into, so it must be
        // non-null and mutable whenever ids are given. With no ids it can be null.
        if (userIds != null && userIds.size() > 0)
            {
            // convert IDs to list of comma separated strings
            for (Long userId : userIds)
                {
                if (sb.length() > 0)
                    {
                    sb.append(",");
                    }
                sb.append(Long.toString(userId));
                }
            if (sb.length() > 0)
                {
                params.put("suggestions", sb.toString());
                }
            }

        // A null id array leaves "to" unset, so only the suggestions steer the dialog.
        sendRequestToUsersWithParams(context, null, message, buttonTitle, params, callback);
        }

    //----------------------------------------------------------------------------------------------
    //  Request one or more permissions for the current Facebook session.
    //  If the permissions have already been granted the callback will be synchronously called back.
    public void requestPermissions(Activity activity, List<String> permissions, final PermissionCallback callback)
        {
        // A valid session also needs a loaded user. An open session without user data therefore
        // reports onNoSession.
        if (this.isSessionValid())
            {
            final Session session = Session.getActiveSession();

            // An empty list always counts as granted when the session has a permission list.
            if (hasPermissions(permissions))
                {
                if (callback != null)
                    {
                    callback.onGranted();
                    }
                }
            else if (activity == null)
                {
                // User has a session to FB and is trying to get a new permission and no one has given us an activity to work with
                Log.w(logTag, "No Activity to request for permissions");
                if (callback != null)
                    {
                    callback.onFailure();
                    }
                }
            else
                {
                // Only this branch needs an Activity. Every other outcome calls back synchronously
                // on the caller's thread.
                Session.NewPermissionsRequest permReq = new Session.NewPermissionsRequest(activity, permissions);
                permReq.setCallback(new PermissionRequestCallback(this, session, callback, permissions));
                UiThread.runOnUiThreadImmediate(new PermissionRequestRunnable(this, session, permReq));
                }
            }
        else if (callback != null)
            {
            Log.d(logTag, "User does not have valid Facebook session");
            callback.onNoSession();
            }
        }

    //----------------------------------------------------------------------------------------------
    //  Returns true if the current session has all of the given permissions.
    public static boolean hasPermissions(List<String> permissions)
        {
        // With no session or no permission list the result is false, not an exception.
        boolean hasPerms = false;
        Session facebookSession = Session.getActiveSession();
        if (facebookSession != null)
            {
            List<String> currentPerms = facebookSession.getPermissions();
            if (currentPerms != null)
                {
                hasPerms = currentPerms.containsAll(permissions);
                }
            }
        return hasPerms;
        }

    //----------------------------------------------------------------------------------------------
    //  Opens a new Facebook session for the given permissions.
    private void openSession(Activity activity, List<String> permissions, WebDialog.OnCompleteListener dialogListener)
        {
        SessionStatusListener callback = new SessionStatusListener(this, dialogListener);

        // Any existing session is closed and replaced. Both branches leave a newly built, unopened
        // session active before openForRead. Failures while closing are ignored.
        Session session = Session.getActiveSession();
        if (session != null)
            {
            try
                {
                session.close();
                }
            catch (Exception e)
                {
                // ignore any exceptions because we are going to reset session anyway regardless
                }
            session = sessionBuilder.build();
            Session.setActiveSession(session);
            }
        else
            {
            session = sessionBuilder.build();
            Session.setActiveSession(session);
            }

        Session.OpenRequest openRequest = new Session.OpenRequest(activity);
        // SSO is used only when the installed app supports it and setSuppressSso(true) has not
        // been called.
        openRequest.setLoginBehavior((isSsoSupported() && !suppressSso) ? SessionLoginBehavior.SSO_WITH_FALLBACK : SessionLoginBehavior.SUPPRESS_SSO);
        openRequest.setPermissions(permissions);
        // Results arrive through SessionStatusListener, which forwards both opened and failed
        // states to the login handler.
        openRequest.setCallback(callback);
        session.openForRead(openRequest);
        }

    //----------------------------------------------------------------------------------------------
    // Check if currently logged in
    public boolean isSessionValid()
        {
        boolean isValid = false;
        Session session = Session.getActiveSession();
        if (session != null)
            {
            // An opened session with no user loaded yet counts as invalid. isLoggedIn returns
            // false and getAccessToken2 returns null until the profile is fetched or restored from
            // the cache.
            if (session.isOpened() && !session.isClosed() && user != null)
                {
                isValid = true;
                }
            }
        return isValid;
        }

    //----------------------------------------------------------------------------------------------
    //  Returns the current Facebook access token, or null if not logged in.
    public String getAccessToken2()
        {
        // getActiveSession is non-null here because isSessionValid has just checked it.
        return isSessionValid() ? Session.getActiveSession().getAccessToken() : null;
        }

    //----------------------------------------------------------------------------------------------
    //  Returns true if there is a valid Facebook session.
    public boolean isLoggedIn()
        {
        return getAccessToken2() != null;
        }

    //----------------------------------------------------------------------------------------------
    //  Store any user and friend information to local storage for offline launch.
    public boolean saveCachedData(Context context)
        {
        boolean success;

        Editor editor = context.getSharedPreferences("facebook-session", Context.MODE_PRIVATE).edit();
        // save out user
        if (user != null)
            {
            // With a null user the profile keys are not touched and old entries stay. The friend
            // files are rewritten from the user's loaded lists, so removed friends are dropped.
            editor.putLong("fb_id", user.getId());
            editor.putString("email", user.getEmail());
            editor.putString("first_name", user.getFirstName());
            editor.putString("last_name", user.getLastName());
            editor.putString("cover_url", user.getCoverUrl());
            }

        // save out app friends
        Editor friendsEditor = context.getSharedPreferences("app_facebook_friends", Context.MODE_PRIVATE).edit();
        if (user != null && user.getAppFriends() != null)
            {
            friendsEditor.clear();
            }
        if (user != null && user.getAppFriendCount() > 0)
            {
            for (FacebookFriend friend : user.getAppFriends())
                {
                friendsEditor.putString(Long.toString(friend.getId()), friend.getName());
                }
            }

        // save out all friends
        Editor allFriendsEditor = context.getSharedPreferences("all_facebook_friends", Context.MODE_PRIVATE).edit();
        if (user != null && user.getAllFriends() != null)
            {
            allFriendsEditor.clear();
            }
        if (user != null && user.getAllFriendCount() > 0)
            {
            for (FacebookFriend friend : user.getAllFriends())
                {
                allFriendsEditor.putString(Long.toString(friend.getId()), friend.getName());
                }
            }

        // commit all changes
        success = editor.commit() && friendsEditor.commit() && allFriendsEditor.commit();
        // The commit chain stops at the first failure, leaving the remaining editors uncommitted.
        // last_updated advances only when all three commits succeed.
        if (success)
            {
            markRefreshed(context);
            }

        return success;
        }

    //----------------------------------------------------------------------------------------------
    //  Attempt to load any user / friend data found in local storage.
    public boolean loadCachedData(Context context)
        {
        SharedPreferences prefs = context.getSharedPreferences("facebook-session", Context.MODE_PRIVATE);
        // load user
        long userId = prefs.getLong("fb_id", -1);
        // -1 means no cached user. In that case an existing in-memory user is kept, not cleared.
        if (userId != -1)
            {
            // facebook data is valid
            String firstName = prefs.getString("first_name", null);
            String lastName = prefs.getString("last_name", null);
            String email = prefs.getString("email", null);
            String coverUrl = prefs.getString("cover_url", null);

            user = new AdStatus(userId, firstName, lastName, email, coverUrl);
            }

        // load friends
        if (user != null)
            {
            SharedPreferences facebookPrefs = context.getSharedPreferences("app_facebook_friends", Context.MODE_PRIVATE);
            List<FacebookFriend> friends = new ArrayList<FacebookFriend>(facebookPrefs.getAll().size());
            // Keys are Facebook ids as decimal strings, and keys that don't parse are skipped. App
            // friends keep map order, while all friends are sorted below.
            for (String key : facebookPrefs.getAll().keySet())
                {
                try
                    {
                    friends.add(new FacebookFriend(Long.parseLong(key), facebookPrefs.getString(key, null)));
                    }
                catch (NumberFormatException ex)
                    {
                    }
                }
            // An empty stored list leaves the user's current friend list as it was.
            if (friends.size() > 0)
                {
                user.setAppFriends(friends);
                }

            facebookPrefs = context.getSharedPreferences("all_facebook_friends", Context.MODE_PRIVATE);
            List<FacebookFriend> allFriends = new ArrayList<FacebookFriend>(facebookPrefs.getAll().size());
            for (String key : facebookPrefs.getAll().keySet())
                {
                try
                    {
                    allFriends.add(new FacebookFriend(Long.parseLong(key), facebookPrefs.getString(key, null)));
                    }
                catch (NumberFormatException ex)
                    {
                    }
                }
            if (allFriends.size() > 0)
                {
                Collections.sort(allFriends, FacebookFriend.COMPARATOR);
                user.setAllFriends(allFriends);
                }
            }

        // The return value is session validity, not whether anything loaded. Cached data alone
        // gives false when no session is open.
        return isSessionValid();
        }

    //----------------------------------------------------------------------------------------------
    //  Clear the cached session and user data.
    public void clearCachedData(Context context)
        {
        // Only "facebook-session" is cleared: the profile, the token keys and last_updated. Both
        // friend files keep their entries, and the in-memory user is not reset.
        Editor prefEdit = context.getSharedPreferences("facebook-session", Context.MODE_PRIVATE).edit();
        prefEdit.clear();
        SharedPreferencesCompat.apply(prefEdit);
        }

    //----------------------------------------------------------------------------------------------
    //  Post a feed item to the target user's wall. Initiated by the current facebook user.
    public void postFeedToUser(Context context, long userId, String caption)
        {
        Bundle params = new Bundle();
        // The id is sent as its decimal string.
        params.putString("to", String.valueOf(userId));
        params.putString("attachment", caption);

        showFeedDialog(context, params);
        }

    //----------------------------------------------------------------------------------------------
    //  Post a feed story to the target user's wall. Initiated by the current facebook user.
    public void postFeedStoryToUser(Context context, long userId, String attachment, String link, String description)
        {
        Bundle params = new Bundle();
        params.putString("to", String.valueOf(userId));
        params.putString("attachment", attachment);
        params.putString("link", link);
        params.putString("description", description);

        showFeedDialog(context, params);
        }

    //----------------------------------------------------------------------------------------------
    // Actual request to post to facebook feed
    private static void showFeedDialog(Context context, Bundle params)
        {
        // A listener is always set, but its results are ignored.
        WebDialog.OnCompleteListener dialogCallback = new NoOpDialogListener();
        WebDialog.FeedDialogBuilder feedBuilder = new WebDialog.FeedDialogBuilder(context, Session.getActiveSession(), params);
        feedBuilder.setOnCompleteListener(dialogCallback);

        WebDialog dialog = feedBuilder.build();
        dialog.show();
        }

    //----------------------------------------------------------------------------------------------
    //  Checks whether the current session token is stale; the request runs asynchronously.
    public void verifySession(final Context context)
        {
        // Skipped when offline or without a valid session.
        if (NetworkUtils.isOnline(context) && isSessionValid())
            {
            Request checkSessionRequest = new Request(Session.getActiveSession(), "me", null, HttpMethod.GET);
            checkSessionRequest.setCallback(new SessionRefreshCallback(this, context));
            checkSessionRequest.executeAsync();
            }
        }

    //----------------------------------------------------------------------------------------------
    //  Returns true if the Facebook user data was last up-dated past the rate limit threshold.
    private static boolean isRefreshDue(Context context)
        {
        // compare last refresh time to now
        long lastUpdated = context.getSharedPreferences("facebook-session", Context.MODE_PRIVATE).getLong("last_updated", 0);

        // The default limit is 43200000 ms, which is 12 hours. A missing last_updated reads as 0,
        // so it is always due. A clock set backwards makes the difference negative, so no refresh
        // happens until the gap exceeds the limit.
        return System.currentTimeMillis() - lastUpdated > AppServices.getAppContext().getLong("fb-refresh-rate-limit",
                43200000L);
        }

    //----------------------------------------------------------------------------------------------
    //  First stage of fetching user's profile - get the user and all of their friends.
    final void fetchUserProfile(final Context context, final ResultCallback callback)
        {
        // Set before the request is built. Only the failure paths shown here clear it.
        syncing = true;
        Bundle params = new Bundle();
        // One request returns the profile and the full friend list. fetchFriends then asks
        // separately for the installed flag.
        params.putString("fields", "id,first_name,last_name,email,cover,friends");
        
        // This is the start time for the response-time event logged in FriendsRequestCallback.
        lastRequestTime = System.currentTimeMillis();
        Request meRequest = new Request(Session.getActiveSession(), "me", params, HttpMethod.GET);
        meRequest.setCallback(new FriendsRequestCallback(this, callback, context));
        meRequest.executeAsync();
        }

    //----------------------------------------------------------------------------------------------
    //  Second stage of fetching user's profile - get the user's app friends.
    final void fetchFriends(final Context context, final ResultCallback callback)
        {
        // get the app friends for this user
        AdStatus userVal = user;
        // ParseUserTask calls this with a null user when parsing failed, and the sync then ends as
        // a failure.
        if (userVal == null)
            {
            syncing = false;
            if (callback != null)
                {
                callback.onFailure();
                }
            }
        else
            {
            // update storage with this user
            saveCachedData(context);

            Session session = Session.getActiveSession();

            final Bundle fParams = new Bundle();
            fParams.putString("fields", "installed");
            
            // The profile and full friend list were saved just above, so they persist even if this
            // request fails. The path uses the numeric id, so 42 gives "42/friends".
            final Request friendsRequest = new Request(session, user.getId() + "/friends", fParams, HttpMethod.GET);
            friendsRequest.setCallback(new FriendsListCallback(this, callback, userVal, context));
            friendsRequest.executeAsync();
            }
        }

    //----------------------------------------------------------------------------------------------
    //  Parse out the user from the incoming JSON response.
    static AdStatus parseUser(JSONObject res)
        {
        // Returns null when first_name, last_name or id is missing or malformed. A single bad
        // friend entry discards the whole user. email and cover are optional.
        AdStatus userVal = null;
        try
            {
            String firstName = res.getString("first_name");
            String lastName = res.getString("last_name");
            Long id = res.getLong("id");
            String email = res.optString("email", null);
            
            JSONObject coverInfo = res.optJSONObject("cover");
            String coverUrl = coverInfo == null ? null : coverInfo.optString("source", null);
            
            // Stays null when "friends" is absent. It becomes an empty list when the object has no
            // data array.
            List<FacebookFriend> friends = null;
            JSONObject friendsObj = res.optJSONObject("friends");
            if (friendsObj != null) 
                {
                JSONArray friendsData = friendsObj.optJSONArray("data");
                if (friendsData != null)
                    {
                    friends = new ArrayList<FacebookFriend>(friendsData.length());
                    for (int i = 0; i < friendsData.length(); i++)
                        {
                        final JSONObject fbfriendres = (JSONObject)friendsData.getJSONObject(i);
                        String fbFriendname = fbfriendres.getString("name");
                        Long fbFriendid = fbfriendres.getLong("id");
                        friends.add(new FacebookFriend(fbFriendid, fbFriendname));
                        }
                    Collections.sort(friends, FacebookFriend.COMPARATOR);
                    }
                else 
                    {
                    // Couldn't get the all friend list, still a valid user tho so don't blow up
                    friends = new ArrayList<FacebookFriend>(0);
                    }
                }

            userVal = new AdStatus(id, firstName, lastName, email, coverUrl);
            userVal.setAllFriends(friends); // could be null
            }
        catch (FacebookError e)
            {
            Log.e(logTag, "Error when parsing my facebook information (FBError)", e);
            }
        catch (Exception e)
            {
            Log.e(logTag, "Error when parsing my facebook information", e);
            }

        return userVal;
        }

    //----------------------------------------------------------------------------------------------
    //  Returns a List of app-only friends of this user. (Friend IDs are Facebook IDs, not application IDs).
    //  If parsing fails midway, the friends found so far are returned.
    List<FacebookFriend> parseAppFriends(JSONObject userFriends)
        {
        // Returns null if "data" is missing. A later failure returns the friends collected so far,
        // unsorted.
        List<FacebookFriend> friends = null;
        try
            {
            
            JSONArray data = userFriends.getJSONArray("data");
            int count = data.length();
            friends = new ArrayList<FacebookFriend>();

            for (int i = 0; i < count; i++)
                {
                JSONObject jsonFriend = data.getJSONObject(i);
                long id = jsonFriend.getLong("id");
                boolean installed = jsonFriend.optBoolean("installed", false);

                // Only friends already in the user's full friend list that are flagged installed
                // are kept. The lookup uses the connector's current user.
                FacebookFriend friend = user.findFriend(id);
                if (friend != null && installed)
                    {
                    friends.add(friend);
                    }
                }
            Collections.sort(friends, FacebookFriend.COMPARATOR);
            }
        catch (Exception e)
            {
            Log.e(logTag, "Error when parsing app friends information", e);
            }
        return friends;
        }

    //----------------------------------------------------------------------------------------------
    //  Returns true if the installed Facebook app supports SSO (major version above 1).
    private boolean isSsoSupported()
        {
        boolean supported = true;

        try
            {
            // "3.2.1" gives major version 3 and SSO is supported; "1.9" gives unsupported. A null
            // version, "unknown", or a string without '.' throws and also yields unsupported.
            int majorVersion = Integer.parseInt(appVersion.substring(0, appVersion.indexOf('.')));
            supported = majorVersion > 1;
            }
        catch (Exception ex)
            {
            // if we can't parse the app version, SSO is most likely not supported
            supported = false;
            }

        return supported;
        }

    //----------------------------------------------------------------------------------------------
    //  Parses the given string permissions into a list.
    public static List<String> parsePermissions(String permStr)
        {
        // Example: " email , user_friends" becomes ["email", "user_friends"]. A null input throws,
        // and an empty string gives [""]. The returned list has a fixed size.
        String[] toks = permStr.split(",");
        for (int i = 0; i < toks.length; i++)
            {
            toks[i] = toks[i].trim();
            }
        return Arrays.asList(toks);
        }

    //----------------------------------------------------------------------------------------------
    //  Uses the package manager to find the version of the installed Facebook app.
    public static String getFacebookAppVersion(Context context)
        {
        String versionName = null;

        final String legacyPackageName = "com.facebook.android";
        final String packageName = "com.facebook.katana";

        // The legacy name is searched first, so it wins when both are installed. Matching is by
        // package name prefix.
        final String[] searchPackages = new String[] { legacyPackageName, packageName };

        // search for a package belonging to "Facebook" installed on the device
        Intent goFBIntent = new Intent();
        // Only packages with an activity matching this type-only intent are found. A Facebook app
        // without one yields null.
        goFBIntent.setType("text/plain");

        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> intents = pm.queryIntentActivities(goFBIntent, PackageManager.MATCH_DEFAULT_ONLY);

        // return the version of the first installed package matching a searched name
        for (String pkg : searchPackages)
            {
            String possiblePackage = null;
            for (ResolveInfo rInfo : intents)
                {
                String fbPackageName = rInfo.activityInfo.packageName;
                if (fbPackageName != null && fbPackageName.startsWith(pkg))
                    {
                    possiblePackage = fbPackageName;
                    break;
                    }
                }
            if (possiblePackage != null)
                {
                // "unknown" marks a package that was found but whose info can't be read, and
                // isSsoSupported treats it as unsupported. versionName itself can also be null.
                versionName = "unknown";
                try
                    {
                    PackageInfo pInfo = pm.getPackageInfo(possiblePackage, 0);
                    versionName = pInfo.versionName;
                    }
                catch (PackageManager.NameNotFoundException nnfExc)
                    {
                    // should not happen
                    }
                break;
                }
            }

        return versionName;
        }

    }
