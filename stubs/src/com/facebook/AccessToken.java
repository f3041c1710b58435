// Stand-in for the Facebook SDK (com.facebook.AccessToken): a sign-in service that can't be had. See StandInFacebook.
package com.facebook;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AccessToken {
    private final String token;
    private final List<String> permissions;

    AccessToken(String token, List<String> permissions) {
        this.token = token;
        this.permissions = permissions == null ? new ArrayList<String>() : new ArrayList<String>(permissions);
    }

    /** A token kept from an earlier sign-in; the source tells where it came from and may be null. */
    public static AccessToken createFromExistingAccessToken(String token, Date expires, Date lastRefresh,
            Object source, List<String> permissions) {
        return new AccessToken(token, permissions);
    }

    public String getToken() {
        return token;
    }

    public List<String> getPermissions() {
        return permissions;
    }
}
