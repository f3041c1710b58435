package com.meldelix.matching;

/**
 * The session's game services (AppServices.getNetworkManager()); the game-list step adds
 * fetching the games.
 */
public class SessionManager {

    private static final SessionManager instance = new SessionManager();

    public static SessionManager getInstance() {
        return instance;
    }
}
