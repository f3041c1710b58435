// Stand-in for the Facebook SDK (com.facebook.SessionLoginBehavior): a sign-in service that can't be had. The
// stand-in signs in the same way whichever is asked for.
package com.facebook;

public enum SessionLoginBehavior {
    SSO_WITH_FALLBACK, SUPPRESS_SSO
}
