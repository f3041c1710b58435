package com.meldelix.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Single-instance holder for the app, device and anonymous-user state.
 */
enum MeldelixApplicationImpl implements MeldelixApplication {
    INSTANCE;
    
    private static final String LOG_TAG = MeldelixApplication.class.getSimpleName();
    
    private static final int UNDEFINED_CLIENT_ID = -1;
    private static final String MELDELIX_DEVICE_ID = "meldelix_device_id";
    private static final String MELDELIX_ANONYMOUS_USER = "meldelix_anonymous_user";
    private static final String MELDELIX_API_DATA = "meldelix_api_data";
    private static final String DEFAULT_API_URL = "https://api.meldelix.com";
    
    private Context mContext;
    private String mAppId;
    private int mClientId = UNDEFINED_CLIENT_ID;
    private String mDeviceId;
    private String mAnonymousUserId;
    private SharedPreferences mPrefs;
    private boolean mIsAnonymousUserIdDirty = false;
    private boolean mDebugMode = false;
    private String mMeldelixURL = DEFAULT_API_URL;
    private SessionManager mSessionManager;

    /**
     * Meldelix's backend URL used for the API
     */
    @Override
    public String getMeldelixURL() {
        return mMeldelixURL;
    }

    /**
     * Returns the Meldelix assigned application ID.
     */
    @Override
    public String getAppId() {
        // Throws until init has run, and again after reset.
        if (mAppId == null) {
            throw new IllegalStateException("Unable to retreive Meldelix application ID, the Meldelix API must be initialized first");
        }
        return mAppId;
    }

    @Override
    public int getClientId() {
        return mClientId;
    }

    /**
     * Retrieves the Android context used to initialize the plugin.
     */
    @Override
    public Context getContext() {
        return mContext;
    }

    /**
     * Retrieves the session manager handling API tokens.
     */
    @Override
    public SessionManager getSessionManager() {
        return mSessionManager;
    }

    /**
     * Returns true if the plugin is running in debug mode.
     */
    @Override
    public boolean isDebugMode() {
        return mDebugMode;
    }

    /*
     * mutators
     */
    
    /**
     * Initializes the application with appId to enable the plugin functionality.
     * 
     * <p>
     * <b>This method must be called before attempting any other operations.</b>
     * </p>
     * 
     * @param context
     *            The current context
     * @param appId
     *            The Meldelix API appId to associate with this application
     * @param clientId
     *            The client ID to associate with this application
     */
    @Override
    public synchronized void init(Context context, String appId, int clientId) {
        if (context == null) {
            throw new NullPointerException("context == null");
        }
        if (appId == null) {
            throw new NullPointerException("appId == null");
        }
        if (appId.length() == 0) {
            throw new IllegalArgumentException("appId is length 0");
        }
        if (clientId == UNDEFINED_CLIENT_ID) {
            throw new IllegalArgumentException("clientId == " + UNDEFINED_CLIENT_ID);
        }
        // A repeated init is allowed only with the same appId and clientId. It then reloads state
        // from preferences.
        if (mAppId != null && (clientId != mClientId || !appId.equals(mAppId))) {
            throw new IllegalStateException("MeldelixApplication is already initialized with appId: "
                    + mAppId + " clientId: " + mClientId);
        }

        // Only the application context is kept, so this singleton never holds a shorter-lived
        // context such as an Activity.
        this.mContext = context.getApplicationContext();
        this.mAppId = appId;
        this.mClientId = clientId;
        if (mSessionManager == null) {
            mSessionManager = new DefaultSessionManager();
        }
        if (mPrefs == null) {
            mPrefs = context.getSharedPreferences(MELDELIX_API_DATA, Context.MODE_PRIVATE);
        }
        // A stored value of another type throws ClassCastException. It is ignored, and a new ID is
        // generated below.
        if (mDeviceId == null && mPrefs.contains(MELDELIX_DEVICE_ID)) {
            try {
                this.mDeviceId = mPrefs.getString(MELDELIX_DEVICE_ID, null);
            } catch (ClassCastException e) {
                // Stored value is not a string; ignore it.
            }
        }
        if (mDeviceId == null) {
            // A UUID without its four hyphens, for example 32 lowercase hex characters out of the
            // 36-character form.
            mDeviceId = UUID.randomUUID().toString().replace("-", "").toLowerCase();
        }
        // Written on every init so that a generated ID, or one set earlier through setDeviceId,
        // stays the same across launches.
        storeDeviceId();
        // If setAnonymousUserId ran before preferences existed, that pending value wins and is
        // written now. Otherwise the stored value is loaded.
        if (mIsAnonymousUserIdDirty) {
            storeAnonymousUserId();
        } else {
            try {
                mAnonymousUserId = mPrefs.getString(MELDELIX_ANONYMOUS_USER, null);
            } catch (ClassCastException e) {
                // Stored value is not a string; ignore it.
            }
        }
        Events.INSTANCE.registerReceiver(context);
    }

    /**
     * Unregisters the receiver before the context is cleared, while it is still available. Debug
     * mode and the stored preferences are left as they are.
     */
    synchronized void reset() {
        if (mContext != null) {
            Events.INSTANCE.unregisterReceiver(mContext);
        }

        this.mPrefs = null;
        this.mContext = null;
        this.mAppId = null;
        this.mClientId = UNDEFINED_CLIENT_ID;
        this.mDeviceId = null;
        this.mAnonymousUserId = null;
        this.mIsAnonymousUserIdDirty = false;
        this.mMeldelixURL = DEFAULT_API_URL;
        this.mSessionManager = null;
    }

    /**
     * Returns the anonymous user ID returned by the Meldelix API, or null if one hasn't been returned.
     */
    String getAnonymousUserId() {
        return mAnonymousUserId;
    }

    String getDeviceId() {
        if (mDeviceId == null) {
            throw new IllegalStateException("Unable to retreive Meldelix device ID, the Meldelix API must be initialized first");
        }
        return mDeviceId;
    }

    SharedPreferences getSharedPreferences() {
        if (mPrefs == null) {
            throw new IllegalStateException("Unable to retreive Meldelix preferences, the Meldelix API must be initialized first");
        }
        return mPrefs;
    }

    /**
     * Sets the anonymous user ID returned by the Meldelix API for non-logged-in users.
     */
    synchronized void setAnonymousUserId(String anonUserId) {
        this.mAnonymousUserId = anonUserId;
        storeAnonymousUserId();
    }

    /**
     * Sets the device ID used by the Meldelix API for non-logged-in users.
     * 
     * <p>
     * Once set, the device ID cannot be changed to a different value. Use {@link #reset()} to clear it.
     * </p>
     * 
     * @param deviceId
     *            The device ID to associate with a non-logged-in user
     */
    synchronized void setDeviceId(String deviceId) {
        // Setting the same ID again is allowed; only a different one is rejected.
        if (deviceId == null) {
            throw new NullPointerException("deviceId == null");
        } else if (mDeviceId != null && !mDeviceId.equals(deviceId)) {
            throw new IllegalStateException("deviceId has already been set to " + mDeviceId);
        }
        this.mDeviceId = deviceId;
    }

    synchronized void setSessionManager(SessionManager sessionManager) {
        if (sessionManager == null) {
            throw new NullPointerException("sessionManager == null");
        } else if (mSessionManager != null && mSessionManager != sessionManager) {
            throw new IllegalStateException("sessionManager has already been initialized");
        }

        mSessionManager = sessionManager;
    }

    /**
     * Sets the URL used to communicate with the Meldelix API backend servers.
     * 
     * @param url
     *            The API backend URL
     */
    synchronized void setMeldelixURL(String url) {
        this.mMeldelixURL = url;
    }

    /**
     * Sets debug mode for the Meldelix plugin. This value is false by default.
     * 
     * @param debugMode
     *            The debug mode enabled or not
     */
    synchronized void setDebugMode(boolean debugMode) {
        this.mDebugMode = debugMode;
    }

    private void storeAnonymousUserId() {
        // Before init there are no preferences, so the write is deferred and replayed by init. A
        // null ID removes the stored entry.
        if (mPrefs != null) {
            SharedPreferences.Editor prefsEditor = mPrefs.edit();
            if (mAnonymousUserId == null) {
                prefsEditor.remove(MELDELIX_ANONYMOUS_USER);
            } else {
                prefsEditor.putString(MELDELIX_ANONYMOUS_USER, mAnonymousUserId);
            }
            // commit writes synchronously, so the ID is on disk before this returns.
            prefsEditor.commit();
            mIsAnonymousUserIdDirty = false;
        } else {
            mIsAnonymousUserIdDirty = true;
        }
    }

    private void storeDeviceId() {
        // Needs mPrefs. It is only called from init, after mPrefs has been set.
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        prefsEditor.putString(MELDELIX_DEVICE_ID, mDeviceId);
        prefsEditor.commit();
    }
}
