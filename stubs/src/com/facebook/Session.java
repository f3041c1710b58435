// Stand-in for the Facebook SDK (com.facebook.Session): a sign-in service that can't be had, so no network and
// no sign-in screen. Opening a session signs in the stand-in user a run set up (StandInFacebook.setUser) and
// hands a token for it; the token is kept in the app's preferences, so a later session loads it again (unless
// closeAndClearTokenInformation dropped it).
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class Session {

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    public static class Builder {
        private final Context context;
        private String applicationId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Session build() {
            return new Session(context);
        }
    }

    public static class OpenRequest {
        List<String> permissions = new ArrayList<String>();
        StatusCallback callback;

        /** The host is the screen the sign-in starts from; the stand-in shows no sign-in screen. */
        public OpenRequest(Object host) {
        }

        public OpenRequest setLoginBehavior(SessionLoginBehavior behavior) {
            return this;
        }

        public OpenRequest setPermissions(List<String> permissions) {
            this.permissions = permissions;
            return this;
        }

        public OpenRequest setCallback(StatusCallback callback) {
            this.callback = callback;
            return this;
        }
    }

    public static class NewPermissionsRequest {
        final List<String> permissions;
        StatusCallback callback;

        public NewPermissionsRequest(Activity activity, List<String> permissions) {
            this.permissions = permissions;
        }

        public NewPermissionsRequest setCallback(StatusCallback callback) {
            this.callback = callback;
            return this;
        }
    }

    private static final String CACHE = "facebook-standin-token";
    private static Session activeSession;

    private final SharedPreferences cache;
    private SessionState state = SessionState.CREATED;
    private AccessToken accessToken;

    Session(Context context) {
        cache = context.getApplicationContext().getSharedPreferences(CACHE, Context.MODE_PRIVATE);
        String token = cache.getString("token", null);
        if (token != null) {
            accessToken = new AccessToken(token, split(cache.getString("permissions", "")));
            state = SessionState.CREATED_TOKEN_LOADED;
        }
    }

    public static synchronized Session getActiveSession() {
        return activeSession;
    }

    public static synchronized void setActiveSession(Session session) {
        activeSession = session;
    }

    public SessionState getState() {
        return state;
    }

    public boolean isOpened() {
        return state == SessionState.OPENED || state == SessionState.OPENED_TOKEN_UPDATED;
    }

    public boolean isClosed() {
        return state == SessionState.CLOSED || state == SessionState.CLOSED_LOGIN_FAILED;
    }

    public String getAccessToken() {
        return accessToken == null ? null : accessToken.getToken();
    }

    public List<String> getPermissions() {
        return accessToken == null ? null : new ArrayList<String>(accessToken.getPermissions());
    }

    public Bundle getAuthorizationBundle() {
        Bundle values = new Bundle();
        values.putString("access_token", getAccessToken());
        return values;
    }

    /** Opens with a token the app kept from an earlier sign-in. */
    public void open(AccessToken token, StatusCallback callback) {
        opened(token, SessionState.OPENED, callback);
    }

    /** Opens with a loaded token, or signs in the stand-in user; the answer comes on the main looper. */
    public void openForRead(final OpenRequest request) {
        final AccessToken token;
        if (state == SessionState.CREATED_TOKEN_LOADED) {
            token = accessToken;
        } else {
            String signedIn = StandInFacebook.signIn();
            token = signedIn == null ? null : new AccessToken(signedIn, request.permissions);
        }
        StandInFacebook.post(new Runnable() {
            @Override
            public void run() {
                if (token != null) {
                    opened(token, SessionState.OPENED, request.callback);
                } else {
                    state = SessionState.CLOSED_LOGIN_FAILED;
                    if (request.callback != null) {
                        request.callback.call(Session.this, state,
                                new FacebookException("No stand-in Facebook user was set up to sign in"));
                    }
                }
            }
        });
    }

    /** The stand-in user grants every permission asked for. */
    public void requestNewReadPermissions(final NewPermissionsRequest request) {
        StandInFacebook.post(new Runnable() {
            @Override
            public void run() {
                Set<String> all = new LinkedHashSet<String>(accessToken.getPermissions());
                all.addAll(request.permissions);
                opened(new AccessToken(accessToken.getToken(), new ArrayList<String>(all)),
                        SessionState.OPENED_TOKEN_UPDATED, request.callback);
            }
        });
    }

    /** There is no sign-in screen whose result could come back. */
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void close() {
        state = SessionState.CLOSED;
    }

    /** Closes, and forgets the kept token: the next session signs in anew. */
    public void closeAndClearTokenInformation() {
        cache.edit().clear().commit();
        close();
    }

    private void opened(AccessToken token, SessionState newState, StatusCallback callback) {
        accessToken = token;
        state = newState;
        cache.edit().putString("token", token.getToken())
                .putString("permissions", TextUtils.join(",", token.getPermissions())).commit();
        if (callback != null) {
            callback.call(this, state, null);
        }
    }

    private static List<String> split(String permissions) {
        return permissions.isEmpty() ? new ArrayList<String>()
                : new ArrayList<String>(Arrays.asList(permissions.split(",")));
    }
}
