// Stand-in for the Facebook SDK (com.facebook.SessionState): a sign-in service that can't be had. See StandInFacebook.
package com.facebook;

public enum SessionState {
    CREATED, CREATED_TOKEN_LOADED, OPENED, OPENED_TOKEN_UPDATED, CLOSED_LOGIN_FAILED, CLOSED
}
