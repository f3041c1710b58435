package com.meldelix.wfframework.datamodel;

import java.util.List;
import java.util.Map;

/**
 * What one sync with the server brings: games, the moves and chat messages of all of them, and
 * the user with its notifications and experiment variants (null without a user object).
 */
public class WFRemoteServiceSyncResult
{
    private final List<WFGame> mGames;
    private final List<WFMove> mMoves;
    private final List<WFChatMessage> mChatMessages;
    private final WFUser mUser;
    private final List<WFLocalNotification> mLocalNotifications;
    private final Map<String, Integer> mExperimentVariants;

    public WFRemoteServiceSyncResult(List<WFGame> games, List<WFMove> moves, List<WFChatMessage> chatMessages, WFUser user,
                                     List<WFLocalNotification> localNotifications, Map<String, Integer> experimentVariants)
    {
        mGames = games;
        mMoves = moves;
        mChatMessages = chatMessages;
        mUser = user;
        mLocalNotifications = localNotifications;
        mExperimentVariants = experimentVariants;
    }

    public List<WFGame> getGames()
    {
        return mGames;
    }

    public List<WFMove> getMoves()
    {
        return mMoves;
    }

    public List<WFChatMessage> getChatMessages()
    {
        return mChatMessages;
    }

    public WFUser getUser()
    {
        return mUser;
    }
}
