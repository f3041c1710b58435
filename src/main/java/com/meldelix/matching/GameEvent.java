package com.meldelix.matching;

import android.support.v4.util.LongSparseArray;

import com.meldelix.wfframework.datamodel.WFChatMessage;
import com.meldelix.wfframework.datamodel.WFGame;

import java.util.Collection;
import java.util.List;

/**
 * What changed in one update of the game manager: the games that changed or were removed, the new
 * chat messages and the players' outcomes; refresh is set when the update came from a refresh.
 */
public class GameEvent {
    public Collection<Long> gameIds;
    public Collection<Long> removedIds;
    public Collection<WFChatMessage> chatUpdates;
    public LongSparseArray<GameOutcome> playerStates;
    public List<WFGame> games;
    public boolean refresh;
}
