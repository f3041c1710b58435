package com.meldelix.wfframework.datamodel;

import android.text.TextUtils;
import android.util.Base64;

import com.meldelix.matching.JsonHelper;
import com.meldelix.matching.JsonMap;

import java.nio.charset.Charset;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * A player as the server describes it. The login is the e-mail address; the encoded
 * authentication is what the Authorization header carries for the current user.
 */
public class WFUser extends WFModelObject
{
    private long mUserId;
    private String mLogin;
    private String mName;
    private String mPhoneNumber;
    private Date mCreatedAt;
    private Map<String, Object> mCustomData;
    private Date mLastGameActiveDate;
    private long mFacebookId;
    private String mFacebookName;
    private String mFacebookShareFeed;
    private String mFacebookInviteFeed;
    private String mTwitterInviteText;
    private String mTwitterInviteUrl;
    private String mTwitterBragText;
    private String mTwitterBragUrl;
    private String mCustomDialogJson;
    private int mActiveGameCount;
    private String mDapiSessionToken;
    private String mEncodedAuthentication;
    private long mCoin;
    private final Map<String, String> mExtendedData = new HashMap<String, String>();

    /**
     * A user known only by id and name, such as a placeholder row in a list.
     */
    public WFUser(long userId, String name)
    {
        this(userId, null, name, null, null, null, null, 0L, null, null, null, null, null, null, null, -1, null);
    }

    /**
     * A user as the user object of the server gives it (without a Facebook name).
     */
    public WFUser(long userId, String login, String name, String phoneNumber, Date createdAt, Map customData,
                  Date lastGameActiveDate, long facebookId, String facebookShareFeed, String facebookInviteFeed,
                  String twitterInviteText, String twitterInviteUrl, String twitterBragText, String twitterBragUrl,
                  String customDialogJson, int activeGameCount, String dapiSessionToken)
    {
        this(userId, login, name, phoneNumber, createdAt, customData, lastGameActiveDate, facebookId, null,
                facebookShareFeed, facebookInviteFeed, twitterInviteText, twitterInviteUrl, twitterBragText,
                twitterBragUrl, customDialogJson, activeGameCount, dapiSessionToken);
    }

    public WFUser(long userId, String login, String name, String phoneNumber, Date createdAt, Map customData,
                  Date lastGameActiveDate, long facebookId, String facebookName, String facebookShareFeed,
                  String facebookInviteFeed, String twitterInviteText, String twitterInviteUrl,
                  String twitterBragText, String twitterBragUrl, String customDialogJson, int activeGameCount,
                  String dapiSessionToken)
    {
        mUserId = userId;
        mLogin = login;
        mName = name;
        mPhoneNumber = phoneNumber;
        mCreatedAt = createdAt;
        mCustomData = customData;
        mLastGameActiveDate = lastGameActiveDate;
        mFacebookId = facebookId;
        mFacebookName = facebookName;
        mFacebookShareFeed = facebookShareFeed;
        mFacebookInviteFeed = facebookInviteFeed;
        mTwitterInviteText = twitterInviteText;
        mTwitterInviteUrl = twitterInviteUrl;
        mTwitterBragText = twitterBragText;
        mTwitterBragUrl = twitterBragUrl;
        mCustomDialogJson = customDialogJson;
        mActiveGameCount = activeGameCount;
        mDapiSessionToken = dapiSessionToken;
    }

    public long getUserId()
    {
        return mUserId;
    }

    @Override
    public long getServerId()
    {
        return mUserId;
    }

    public String getName()
    {
        return mName;
    }

    /**
     * The name, or the Facebook name when the user has no name.
     */
    public String getDisplayName()
    {
        return TextUtils.isEmpty(mName) ? mFacebookName : mName;
    }

    /**
     * The first word of the display name and the initial of the last: "Ann Lee" gives "Ann L.".
     */
    public String getShortDisplayName()
    {
        String displayName = getDisplayName();
        if (displayName == null)
        {
            return "";
        }
        String[] words = displayName.trim().split("\\s+");
        return (words.length < 2) ? words[0] : words[0] + " " + words[words.length - 1].charAt(0) + ".";
    }

    public String getEmailAddress()
    {
        return mLogin;
    }

    public String getPhoneNumber()
    {
        return mPhoneNumber;
    }

    public long getFacebookId()
    {
        return mFacebookId;
    }

    public String getFacebookName()
    {
        return mFacebookName;
    }

    public void setFacebookName(String facebookName)
    {
        mFacebookName = facebookName;
    }

    /**
     * The account's name, e-mail address (its login) and phone number after a change; a null
     * value keeps the one held.
     */
    public void setContactInfo(String name, String login, String phoneNumber)
    {
        if (name != null)
            mName = name;
        if (login != null)
            mLogin = login;
        if (phoneNumber != null)
            mPhoneNumber = phoneNumber;
    }

    public String getFacebookShareFeed()
    {
        return mFacebookShareFeed;
    }

    public String getFacebookInviteFeed()
    {
        return mFacebookInviteFeed;
    }

    public Date getLastGameActiveDate()
    {
        return mLastGameActiveDate;
    }

    public Map<String, Object> getCustomData()
    {
        return mCustomData;
    }

    /**
     * Adds the entries to the custom data (a null map changes nothing) and returns this user.
     */
    public WFUser setCustomData(Map customData)
    {
        if (customData != null)
        {
            if (mCustomData == null)
            {
                mCustomData = new HashMap<String, Object>();
            }
            if (mCustomData != customData)
            {
                mCustomData.putAll(customData);
            }
        }
        return this;
    }

    public Map<String, String> getExtendedData()
    {
        return mExtendedData;
    }

    public void setValueExtendedData(String key, String value)
    {
        mExtendedData.put(key, value);
    }

    public String getEncodedAuthentication()
    {
        return mEncodedAuthentication;
    }

    /**
     * HTTP Basic credentials: "Basic " and base64 of "login:password".
     */
    public void setEncodedAuthentication(String login, String password)
    {
        byte[] credentials = (login + ":" + password).getBytes(Charset.forName("UTF-8"));
        mEncodedAuthentication = "Basic " + Base64.encodeToString(credentials, Base64.NO_WRAP);
    }

    /** The credentials another copy of this account holds (a user the server sent has none). */
    public void setEncodedAuthentication(String encodedAuthentication)
    {
        mEncodedAuthentication = encodedAuthentication;
    }

    /**
     * The dialog the server attached to this user, or null.
     */
    public WFCustomServerDialog getCustomServerDialog()
    {
        return WFCustomServerDialog.buildFromJson(mCustomDialogJson);
    }

    public long getCoin()
    {
        return mCoin;
    }

    public void setCoin(long coin)
    {
        mCoin = coin;
    }

    /**
     * Keeps the date the user accepted the current EULA ("accepted_eula" of the user data) in the
     * extended data, under the same key.
     */
    public static void parseCurrentEulaAcceptedDate(JsonMap json, Map<String, String> extendedData)
    {
        String acceptedEula = JsonHelper.getString(json, "accepted_eula", null);
        if (acceptedEula != null)
        {
            extendedData.put("accepted_eula", acceptedEula);
        }
    }
}
