package com.meldelix.matching;

/**
 * The host of the Facebook session that FacebookConnector.initialize opens from a stored token. No
 * screen is at hand at start, and a stored token needs no sign-in screen.
 */
class SessionLoginHost {
}
