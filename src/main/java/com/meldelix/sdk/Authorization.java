/*
 * Obtains a Session for a user who has not logged in, using two Meldelix API calls. The device ID
 * held by MeldelixApplicationImpl serves as the password. If no anonymous user ID is stored yet,
 * auth.registerDevice creates one and it is saved; auth.issueToken then exchanges the user ID, app
 * ID and device ID for a token. Each reply passes through verifyResult, and the data object of a
 * successful token reply becomes an anonymous Session. Failures come back as a TaskResult with a
 * null session and an error rather than as exceptions.
 */
package com.meldelix.sdk;

import com.meldelix.sdk.MeldelixError.Domain;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility class that handles generating and verifying authentication credentials.
 */
public class Authorization {
    private static final String LOG_TAG = "Authorization";

    /**
     * JSON field names used in the request and reply bodies, and the two API method names called
     * here.
     */
    private static final String APP_KEY = "appId";
    private static final String ZID_KEY = "zid";
    private static final String USER_KEY = "userId";
    private static final String PASSWORD_KEY = "password";
    private static final String TOKEN_KEY = "token";
    private static final String EXPIRES_KEY = "expires";
    private static final String API_REGISTER_DEVICE = "auth.registerDevice";
    private static final String PLUGIN_DATA_KEY = "data";
    private static final String API_ISSUE_TOKEN = "auth.issueToken";
    private static final String API_ERROR_KEY = "error";

    private Authorization() {
        // prevent default constructor logic
    }

    /**
     * Runs the blocking variant on the shared TaskPool, so the listener is called from that pool
     * thread, not from the caller's thread.
     */
    protected static void authenticateAnonymousUser(final ResponseListener<Session> listener) {
        TaskPool.INSTANCE.execute(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(authenticateAnonymousUser());
            }
        });
    }

    /**
     * Makes its API calls synchronously through ApiCall.execute. It reads MeldelixApplicationImpl,
     * so init must have been called first, or getAppId and getDeviceId throw
     * IllegalStateException.
     */
    protected static TaskResult<Session> authenticateAnonymousUser() {
        TaskResult<Session> authTask;
        String userId = MeldelixApplicationImpl.INSTANCE.getAnonymousUserId();
        
        if (userId != null) {
            // already have an anonymous user, we just need to refresh the auth token
            authTask =
                    issueToken(userId, MeldelixApplicationImpl.INSTANCE.getAppId(),
                            MeldelixApplicationImpl.INSTANCE.getDeviceId());
        } else {
            // need to guard against multiple threads registering the device at once.
            synchronized (Authorization.class) {
                // Rereads the ID under the class lock, because a thread that waited here may find
                // that another thread has already registered the device and stored the ID. Only
                // one registration runs at a time, and a later thread just issues a token.
                userId = MeldelixApplicationImpl.INSTANCE.getAnonymousUserId();
                if (userId != null) {
                    // looks like a different thread requested on behalf of this call
                    // refresh the auth token
                    authTask =
                            issueToken(userId, MeldelixApplicationImpl.INSTANCE.getAppId(),
                                    MeldelixApplicationImpl.INSTANCE.getDeviceId());
                } else {
                    // looks like we really do need this new anonymous username
                    TaskResult<JSONObject> deviceTask =
                            registerDeviceTask(MeldelixApplicationImpl.INSTANCE.getDeviceId()).execute();
                    JSONObject deviceResult;
                    try {
                        // verifyResult records a null reply or an error reply as the task's error,
                        // so the check on the next line covers transport failures and API-level
                        // failures alike.
                        deviceResult = verifyResult(deviceTask, LOG_TAG, "registerToken");
                        if (deviceTask.getError() == null) {
                            // A successful registration reply is read as {"data":{"userId":...}},
                            // and a missing key throws JSONException, which is caught below.
                            JSONObject data = deviceResult.getJSONObject(PLUGIN_DATA_KEY);
                            userId = data.getString(USER_KEY);
                            // Stored before the token request, so later calls take the fast path
                            // even if issueToken then fails.
                            MeldelixApplicationImpl.INSTANCE.setAnonymousUserId(userId);
                            authTask =
                                    issueToken(userId, MeldelixApplicationImpl.INSTANCE.getAppId(),
                                            MeldelixApplicationImpl.INSTANCE.getDeviceId());
                        } else {
                            authTask = new TaskResult<Session>(null, deviceTask.getError());
                        }
                    } catch (JSONException e) {
                        final MeldelixError error =
                                new MeldelixError(Domain.INTERNAL, -1,
                                        "Unable to parse API response");
                        authTask = new TaskResult<Session>(null, error);
                    }
                }
            }
        }

        return authTask;
    }
    
    /**
     * Returns the reply body, which is null when the task already carried an error or the reply
     * was missing, so callers check task.getError() rather than the return value. The error field
     * must hold a JSON object, otherwise getJSONObject throws JSONException to the caller.
     */
    protected static JSONObject verifyResult(TaskResult<JSONObject> task, String logTag, String apiMethod)
            throws JSONException {
        MeldelixError authError = null;
        JSONObject taskResult = null;
        
        if (task.getError() == null) {
            taskResult = task.getResult();
            
            if (taskResult == null) {
                authError =
                        new MeldelixError(Domain.PLUGIN, 1,
                                "Meldelix API response is null (" + apiMethod + ")");
                task.setError(authError);
            } else if (taskResult.has(API_ERROR_KEY)) {
                authError =
                        new MeldelixError(Domain.PLUGIN, 1,
                                "Error from Meldelix API (" + apiMethod + "): "
                                        + taskResult.getJSONObject(API_ERROR_KEY).toString());
                task.setError(authError);
            }
        }
        
        return taskResult;
    }

    private static ApiCall registerDeviceTask(String deviceId) {
        JSONObject apiParams = new JSONObject();
        ApiCall request = null;
        try {
            apiParams.put(PASSWORD_KEY, deviceId);
            request = new ApiCall(API_REGISTER_DEVICE, apiParams, null);
        } catch (JSONException e) {
        }
        return request;
    }

    /**
     * The password parameter carries the device ID, and the call is built with no session.
     */
    private static ApiCall issueTokenTask(String userId, String appId, String deviceId) {
        JSONObject apiParams = new JSONObject();
        ApiCall request = null;
        try {
            apiParams.put(USER_KEY, userId);
            apiParams.put(APP_KEY, appId);
            apiParams.put(PASSWORD_KEY, deviceId);
            request = new ApiCall(API_ISSUE_TOKEN, apiParams, null);
        } catch (JSONException e) {
        }
        return request;
    }

    /**
     * Expects the data object of an issueToken reply, for example
     * {"token":"t","zid":"z","expires":123}, and builds an anonymous Session for userId from it.
     * Any exception, such as a null apiResult or a missing key, yields a null session with a
     * PLUGIN error of code 0.
     */
    private static TaskResult<Session> assembleResult(String userId, JSONObject apiResult) {
        Session gs = null;
        MeldelixError error = null;
        try {
            String token = apiResult.getString(TOKEN_KEY);
            String zid = apiResult.getString(ZID_KEY);
            long expires = apiResult.getLong(EXPIRES_KEY);
            gs = new Session(Session.SOCIAL_NETWORK_ID_ANONYMOUS, zid, userId, token, expires);
        } catch (Exception e) {
            error =
                    new MeldelixError(Domain.PLUGIN, 0,
                            "Unable to assemble successful result when connecting anonymous user: " + e.toString());
        }
        return new TaskResult<Session>(gs, error);
    }

    /**
     * Sends auth.issueToken synchronously, checks the reply and assembles a Session from its data
     * object; a JSON parse failure becomes an INTERNAL error with code -1.
     */
    private static TaskResult<Session> issueToken(String userId, String appId, String deviceId) {
        TaskResult<JSONObject> issueTokenTask = issueTokenTask(userId, appId, deviceId).execute();
        JSONObject issueTokenResult = null;
        TaskResult<Session> assembledResult;
        
        try {
            issueTokenResult = verifyResult(issueTokenTask, LOG_TAG, "issueToken");
            if (issueTokenTask.getError() == null) {
                assembledResult = assembleResult(userId, issueTokenResult.getJSONObject(PLUGIN_DATA_KEY));
            } else {
                assembledResult = new TaskResult<Session>(null, issueTokenTask.getError());
            }
        } catch (JSONException e) {
            final MeldelixError error =
                    new MeldelixError(Domain.INTERNAL, -1, "Unable to parse API response");
            assembledResult = new TaskResult<Session>(null, error);
        }
        
        return assembledResult;
    }
}
