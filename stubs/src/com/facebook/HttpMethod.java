// Stand-in for the Facebook SDK (com.facebook.HttpMethod): a sign-in service that can't be had. See StandInFacebook.
package com.facebook;

public enum HttpMethod {
    GET, POST, DELETE
}
