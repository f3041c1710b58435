package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.datamodel.WFSuggestedFriend;
import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.ui.gamelist.GameListActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The session's game services (AppServices.getSessionManager()): fetching the games for the game
 * list, and the opponents it suggests.
 */
public class SessionManager {

    private static final SessionManager instance = new SessionManager();

    public static SessionManager getInstance() {
        return instance;
    }

    /**
     * A game's interstitial ad went on screen; the session keeps nothing about ads.
     */
    public void onInterstitialDisplayed(Context context) {
    }

    /**
     * After a database reset; the session keeps no data of its own that the reset would clear.
     */
    public void reset(Context context) {
    }

    /**
     * Fetches the games from the server for the game-list screen, which redraws its list when
     * they have come in.
     */
    public void fetchGames(GameListActivity activity) {
        ManagerRegistry.getGameManager().fetchGames(new CompletionCallback(null, activity, new GameListRefreshCallback(activity)));
    }

    /**
     * Up to count opponents of finished games, newest game first; with excludeActive, only those
     * against whom no game is being played.
     */
    public List<WFSuggestedFriend> getSuggestedFriends(int count, boolean excludeActive) {
        List<WFGame> finished = ManagerRegistry.getGameManager().getGames();
        Collections.sort(finished, new Comparator<WFGame>() {
            @Override
            public int compare(WFGame a, WFGame b) {
                return b.getCreatedAt().compareTo(a.getCreatedAt());
            }
        });
        List<WFSuggestedFriend> result = new ArrayList<WFSuggestedFriend>();
        Set<Long> suggested = new HashSet<Long>();
        if (excludeActive) {
            for (WFGame game : finished) {
                if (!game.isGameOver()) {
                    suggested.add(game.getOpponentId());
                }
            }
        }
        for (WFGame game : finished) {
            long opponentId = game.getOpponentId();
            if (result.size() < count && game.isGameOver() && opponentId > 0 && suggested.add(opponentId)) {
                result.add(new WFSuggestedFriend(new WFUser(opponentId, game.getDetailString(AdConfig.getContext())),
                        WFSuggestedFriend.WFSuggestedFriendCategory.RecentOpponent));
            }
        }
        return result;
    }
}
