package com.meldelix.matching;

import java.util.Date;

/**
 * The registry's auth manager: it holds when the leaderboard that the game list shows resets.
 */
public class AuthManager {

    private Date leaderboardResetDate;

    public synchronized Date getLeaderboardResetDate() {
        return leaderboardResetDate;
    }

    public synchronized void setLeaderboardResetDate(Date date) {
        leaderboardResetDate = date;
    }
}
