/*
 * Holds a numeric id and up to two tokens, each paired with an expiry in seconds, and turns them
 * into a JsonMap. toJsonObject always writes the id and adds a nested object holding the token and
 * its expiry for each token that is non-null. toString prints that JSON, and getServerId reports
 * the same id.
 */
package com.meldelix.wfframework.datamodel;

import com.meldelix.matching.JsonMap;

public class WFGwfToken extends WFModelObject
{
    private long   mZid;
    private String mGameToken;
    private long   mGameTokenExpirySeconds;
    private String mNetworkToken;
    private long   mNetworkTokenExpirySeconds;

    public static final String JSON_KEY_ZID = "meldelix_player_id";
    public static final String JSON_KEY_GAME_TOKEN = "game_token";
    public static final String JSON_KEY_NETWORK_TOKEN = "network_token";
    public static final String JSON_KEY_TOKEN = "token";
    public static final String JSON_KEY_EXPIRY = "expiry";
    
    /**
     * expiry_seconds belongs to game_token and expiry_seconds_2 to network_token. Either token may
     * be null, in which case it and its expiry are left out of the JSON.
     */
    public WFGwfToken(long zid, String game_token, long expiry_seconds, String network_token, long expiry_seconds_2)
    {
        this.mZid = zid;
        this.mGameToken = game_token;
        this.mGameTokenExpirySeconds = expiry_seconds;
        this.mNetworkToken = network_token;
        this.mNetworkTokenExpirySeconds = expiry_seconds_2;
    }
    
    public long getZid()
    {
        return mZid;
    }
    
    public String getGameToken()
    {
        return mGameToken;
    }
    
    public long getGameTokenExpirySeconds()
    {
        return mGameTokenExpirySeconds;
    }
    
    public String getNetworkToken()
    {
        return mNetworkToken;
    }
    
    public long getNetworkTokenExpirySeconds()
    {
        return mNetworkTokenExpirySeconds;
    }
    
    /**
     * Produces {JSON_KEY_ZID: id, game_token: {token, expiry}, network_token: {token, expiry}}. A
     * null token drops its whole nested object even if its expiry is set, so a holder with only a
     * game token yields two top-level keys.
     */
    public JsonMap toJsonObject()
    {
        JsonMap jo = new JsonMap();
        jo.addProperty(JSON_KEY_ZID, Long.valueOf(this.mZid));
        if(mGameToken != null)
        {
            JsonMap token = new JsonMap();
            token.addProperty(JSON_KEY_TOKEN, this.mGameToken);
            token.addProperty(JSON_KEY_EXPIRY, Long.valueOf(this.mGameTokenExpirySeconds));
            jo.add(JSON_KEY_GAME_TOKEN, token);
        }
        if(mNetworkToken != null)
        {
            JsonMap token2 = new JsonMap();
            token2.addProperty(JSON_KEY_TOKEN, this.mNetworkToken);
            token2.addProperty(JSON_KEY_EXPIRY, Long.valueOf(this.mNetworkTokenExpirySeconds));
            jo.add(JSON_KEY_NETWORK_TOKEN, token2);
        }
        return jo;
    }

    /**
     * The server id is the same value written under JSON_KEY_ZID.
     */
    @Override
    public long getServerId()
    {
        return mZid;
    }

    @Override
    public String toString()
    {
        // Builds a new JsonMap on every call, so output reflects the fields at call time.
        return this.toJsonObject().toString();
    }
}
