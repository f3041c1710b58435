// Stand-in for the Facebook SDK (com.facebook.FacebookOperationCanceledException): a sign-in service that
// can't be had.
package com.facebook;

public class FacebookOperationCanceledException extends FacebookException {
    private static final long serialVersionUID = 1L;

    public FacebookOperationCanceledException(String message) {
        super(message);
    }
}
