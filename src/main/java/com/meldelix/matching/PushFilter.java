package com.meldelix.matching;

import android.content.Context;

/**
 * Decides whether the game manager handles a push message: only while a user is signed in.
 */
public class PushFilter {
    public static boolean shouldProcessPush(Context context) {
        return ManagerRegistry.getAccountManager().isLoggedIn();
    }
}
