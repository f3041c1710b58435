package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFUserPreferences;

/**
 * Holds the user's preferences (the "WFUserPreferences" file).
 */
public class NetworkMonitor {

    private WFUserPreferences userPreferences;

    public synchronized WFUserPreferences getUserPreferences() {
        if (userPreferences == null) {
            userPreferences = new WFUserPreferences(AdConfig.getContext());
        }
        return userPreferences;
    }

    public WFUserPreferences getPreferences() {
        return getUserPreferences();
    }

    /** Reads the user's preferences afresh. */
    public synchronized void refresh() {
        userPreferences = new WFUserPreferences(AdConfig.getContext());
    }

    /** A full reset of the stored data: the preferences are read afresh and the games dropped. */
    public void resetDatabase() {
        clear();
        resetGameDatabase();
    }

    /** The games held are dropped; the next fetch loads them again. */
    public void resetGameDatabase() {
        ManagerRegistry.getGameManager().clearGames();
    }

    /** On logout: the next user's preferences are read afresh. */
    public synchronized void clear() {
        userPreferences = null;
    }
}
