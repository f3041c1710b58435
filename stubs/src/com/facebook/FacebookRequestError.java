// Stand-in for the Facebook SDK (com.facebook.FacebookRequestError): a sign-in service that can't be had. The
// error a graph request of the stand-in ends with.
package com.facebook;

public class FacebookRequestError {
    private final String type;
    private final String message;

    public FacebookRequestError(String type, String message) {
        this.type = type;
        this.message = message;
    }

    @Override
    public String toString() {
        return type + ": " + message;
    }
}
