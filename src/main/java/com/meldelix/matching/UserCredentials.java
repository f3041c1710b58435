package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFUser;

/**
 * What a sign-in is made with: a login (e-mail or username) and password, or a Facebook token, and
 * the callback that gets the signed-in user.
 */
public class UserCredentials {
    final String login;
    final String password;
    final String facebookToken;
    final ResultCallback2<WFUser> callback;

    public UserCredentials(String login, String password, String facebookToken, ResultCallback2<WFUser> callback) {
        this.login = login;
        this.password = password;
        this.facebookToken = facebookToken;
        this.callback = callback;
    }
}
