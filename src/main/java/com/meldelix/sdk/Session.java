/*
 * Holds one authenticated user's identity (network ID, zid and user ID), which is fixed at
 * construction, plus an auth token and expiry that updateAuthToken can replace. An ApiToken is
 * derived from these values at construction and rebuilt on each token update. The verified and
 * valid flags are runtime state only. Everything else goes through a custom versioned
 * serialization that restores the final fields through ReflectionUtils.
 */
package com.meldelix.sdk;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model object that represents an authenticated Meldelix user session.
 */
public class Session implements Serializable {
    /**
     * Social network IDs stored in mSnid. Anonymous and WFN sessions get a plain-token ApiToken,
     * and any other value gets the JSON form built in generateApiToken.
     */
    protected static final int SOCIAL_NETWORK_ID_MELDELIX = 18;
    public static final int SOCIAL_NETWORK_ID_FACEBOOK = 1;
    public static final int SOCIAL_NETWORK_ID_ANONYMOUS = 24;
    public static final int SOCIAL_NETWORK_ID_WFN = 104;

    private static final String LOG_TAG = "UserSession";

    private static final int SERIALIZE_VERSION_1 = 0x00000001;

    private static final long serialVersionUID = -3820942243416295540L;

    private final String mZid;
    private final String mUserId;
    private final int mSnid;

    private String mAuthToken;
    private long mExpires;
    /**
     * Transient, so they are not serialized; readObject resets them to not verified and valid.
     */
    private transient boolean mIsVerified = false;
    private transient boolean mIsValid = true;

    private ApiToken mApiToken;

    public Session(int snid, String zid, String userId, String authToken, long expires) {
        this.mSnid = snid;
        this.mZid = zid;
        this.mUserId = userId;
        this.mAuthToken = authToken;
        this.mExpires = expires;
        // For networks other than anonymous and WFN this reads the app ID, so
        // MeldelixApplicationImpl must be initialized first, or construction throws
        // IllegalStateException.
        this.mApiToken = generateApiToken(mSnid, mZid, mUserId, mAuthToken, mExpires);
    }

    public void setIsVerified(boolean isVerified) {
        mIsVerified = isVerified;
    }

    public boolean isVerified() {
        return mIsVerified;
    }

    public void setIsValid(boolean isValid) {
        mIsValid = isValid;
    }

    public boolean isValid() {
        return mIsValid;
    }

    public int getSnid() {
        return mSnid;
    }

    public String getZid() {
        return mZid;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getAuthToken() {
        return mAuthToken;
    }
    
    public long getExpires() {
        return mExpires;
    }

    public boolean isAnonymous() {
        return mSnid == SOCIAL_NETWORK_ID_ANONYMOUS;
    }

    public boolean isWithFriendsNetwork() {
        return mSnid == SOCIAL_NETWORK_ID_WFN;
    }

    public ApiToken getApiToken() {
        return mApiToken;
    }

    /**
     * Two sessions are equal when zid, user ID, auth token, network ID and expiry all match; the
     * verified and valid flags and the ApiToken are not compared.
     */
    @Override
    public boolean equals(Object obj) {
        boolean isEqual = true;

        if (obj == this) {
            isEqual = true;
        } else if (obj == null) {
            isEqual = false;
        } else if (!(obj instanceof Session)) {
            isEqual = false;
        } else {
            Session compared = (Session) obj;
            if (mZid == null ? compared.mZid != null : !mZid.equals(compared.mZid)) {
                isEqual = false;
            }
            if (mUserId == null ? compared.mUserId != null : !mUserId.equals(compared.mUserId)) {
                isEqual = false;
            }
            if (mAuthToken == null ? compared.mAuthToken != null : !mAuthToken.equals(compared.mAuthToken)) {
                isEqual = false;
            }
            if (mSnid != compared.mSnid) {
                isEqual = false;
            }
            if (mExpires != compared.mExpires) {
                isEqual = false;
            }
        }

        return isEqual;
    }

    /**
     * Rejects a null token, then replaces the token and expiry and rebuilds the ApiToken so that
     * it carries the new token.
     */
    protected void updateAuthToken(String authToken, long expires) {
        if (authToken == null) {
            throw new NullPointerException("token == null");
        }

        mAuthToken = authToken;
        mExpires = expires;
        mApiToken = generateApiToken(mSnid, mZid, mUserId, mAuthToken, mExpires);
    }

    /**
     * For other networks, snid 1 with user ID 42 gives
     * {"appId":a,"snId":1,"userId":"1:42","session":{"user_id":"42","access_token":t}}. If a put
     * throws JSONException, the token wraps whatever fields were added before the failure.
     */
    protected static ApiToken generateApiToken(int snid, String zid, String userId, String authToken, long expires) {
        ApiToken api;

        switch (snid) {
            case SOCIAL_NETWORK_ID_WFN:
            case SOCIAL_NETWORK_ID_ANONYMOUS:
                api = new ApiToken(authToken);
                break;
            default:
                JSONObject json = new JSONObject();
                try {
                    JSONObject userSession = new JSONObject();
                    userSession.put("user_id", userId);
                    userSession.put("access_token", authToken);

                    json.put("appId", MeldelixApplicationImpl.INSTANCE.getAppId());
                    json.put("snId", snid);
                    json.put("userId", snid + ":" + userId);
                    json.put("session", userSession);

                    api = new ApiToken(json);
                } catch (JSONException e) {
                    api = new ApiToken(json);
                }
                break;
        }

        return api;
    }

    /**
     * Writes a version marker first, then the fields in a fixed order that readObject must mirror
     * exactly. A RuntimeException while writing is rethrown as IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            out.writeInt(SERIALIZE_VERSION_1);
            out.writeObject(this.mZid);
            out.writeObject(this.mUserId);
            out.writeObject(this.mAuthToken);
            out.writeLong(this.mExpires);
            out.writeInt(this.mSnid);
            out.writeObject(this.mApiToken);
        } catch (RuntimeException e) {
            throw new IOException("Unable to write ApiToken " + e.toString());
        }
    }

    private void readObject(ObjectInputStream in) throws IOException {
        try {
            int version = in.readInt();

            switch (version) {
                case SERIALIZE_VERSION_1:
                    break;
                default:
                    // Only version 1 is known, and any other marker stops reading.
                    throw new IOException("Unexpected object version " + version);
            }

            try {
                // mZid, mUserId and mSnid are final, so they are set through ReflectionUtils
                // rather than by assignment.
                ReflectionUtils.setObjectField(this, "mZid", (String) in.readObject());
                ReflectionUtils.setObjectField(this, "mUserId", (String) in.readObject());
                this.mAuthToken = (String) in.readObject();
                this.mExpires = in.readLong();
                ReflectionUtils.setIntField(this, "mSnid", in.readInt());
                this.mApiToken = (ApiToken) in.readObject();
                // Field initializers do not run when an object is deserialized, so the transient
                // flags are set here explicitly.
                this.mIsValid = true;
                this.mIsVerified = false;
            } catch (IllegalAccessException e) {
                throw new IOException("Unable to read ApiToken " + e);
            } catch (NoSuchFieldException e) {
                throw new IOException("Unable to read ApiToken " + e);
            } catch (ClassNotFoundException e) {
                throw new IOException("Unable to read ApiToken " + e);
            }
        } catch (RuntimeException e) {
            throw new IOException("Unable to read ApiToken " + e.toString());
        }
    }
}
