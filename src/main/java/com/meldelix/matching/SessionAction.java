/*
 * Enum of three constants, Refresh, Attach and Login, with no other state.
 */
package com.meldelix.matching;

enum SessionAction {
    Refresh,
    Attach,
    Login
}
