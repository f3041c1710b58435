package com.meldelix.matching;

import android.app.Activity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Polls the open game while the other player is to move: every interval it asks the game manager
 * to refresh the game from the server.
 */
public class GamePoller {
    private static final GamePoller instance = new GamePoller();

    public static GamePoller getInstance() {
        return instance;
    }

    /**
     * The poll interval in seconds, the "ShortPollTimer" setting (60 by default).
     */
    public static long getPollIntervalSeconds() {
        return AppServices.getAppContext().getLong("ShortPollTimer", 60);
    }

    /**
     * Starts polling the game; cancel the returned timer to stop.
     */
    public Timer schedulePoll(Activity activity, final long gameId) {
        Timer timer = new Timer();
        long interval = getPollIntervalSeconds() * 1000L;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                ManagerRegistry.getGameManager().refreshGame(gameId);
            }
        }, interval, interval);
        return timer;
    }
}
