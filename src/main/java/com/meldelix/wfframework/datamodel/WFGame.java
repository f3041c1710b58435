package com.meldelix.wfframework.datamodel;

import android.content.Context;

import java.util.Date;

/**
 * A game as the server lists it: its players, creation, seed and game data. The display state is
 * kept here for the game list; the game model works it out from the moves.
 */
public class WFGame extends WFModelObject
{
    /**
     * How a game was created; zTrackString() is the name sent to the server as create_type.
     */
    public enum WFGameCreationType
    {
        ContactList("contact_list"),
        DeferredRound("deferred_round"),
        PracticeMode("practice_mode"),
        Instabot("instabot"),
        PassAndPlay("pass_and_play"),
        RandomOpponent("random_opponent");

        private final String mZTrackString;

        WFGameCreationType(String zTrackString)
        {
            mZTrackString = zTrackString;
        }

        public String zTrackString()
        {
            return mZTrackString;
        }
    }

    /**
     * What the list and the board show for a game, always from the local user's side.
     */
    public enum WFGameDisplayState
    {
        UNKNOWN, MATCHMAKING, MOVE_USER, MOVE_OPPONENT, OUT_OF_SYNC, WON_USER, WON_OPPONENT,
        RESIGNED_USER, RESIGNED_OPPONENT, DRAW, INVITE_DECLINED_USER, HIDDEN
    }

    private long mGameId;
    private Date mCreatedAt;
    private long mCreatedByUserId;
    private long mOpponentId;
    private String mOpponentName;
    private boolean mMatchMaking;
    private boolean mWasMatchMaking;
    private long mRandomSeed;
    private int mNumberOfUnreadChatMessages;
    private String mGameData;
    private WFGameDisplayState mDisplayState;
    private String mCreateType;

    /**
     * displayState is the name of a WFGameDisplayState; null gives UNKNOWN. moveCount is not kept,
     * the game model counts the moves itself.
     */
    public WFGame(long gameId, Date createdAt, long createdByUserId, long opponentId, String opponentName,
                  boolean matchMaking, boolean wasMatchMaking, long randomSeed, int numberOfUnreadChatMessages,
                  String gameData, String displayState, int moveCount, String createType)
    {
        mGameId = gameId;
        mCreatedAt = createdAt;
        mCreatedByUserId = createdByUserId;
        mOpponentId = opponentId;
        mOpponentName = opponentName;
        mMatchMaking = matchMaking;
        mWasMatchMaking = wasMatchMaking;
        mRandomSeed = randomSeed;
        mNumberOfUnreadChatMessages = numberOfUnreadChatMessages;
        mGameData = gameData;
        mDisplayState = (displayState == null) ? WFGameDisplayState.UNKNOWN : WFGameDisplayState.valueOf(displayState);
        mCreateType = createType;
    }

    public long getGameId()
    {
        return mGameId;
    }

    @Override
    public long getServerId()
    {
        return mGameId;
    }

    public Date getCreatedAt()
    {
        return mCreatedAt;
    }

    /**
     * The server sends no update time for a game, so it is the creation time.
     */
    public Date getUpdatedAt()
    {
        return mCreatedAt;
    }

    public long getCreatedByUserId()
    {
        return mCreatedByUserId;
    }

    /**
     * -1 while matchmaking has found nobody yet.
     */
    public long getOpponentId()
    {
        return mOpponentId;
    }

    /**
     * The text under a game in the list: the opponent's name (empty while there is none).
     */
    public String getDetailString(Context context)
    {
        return (mOpponentName == null) ? "" : mOpponentName;
    }

    public boolean isMatchMaking()
    {
        return mMatchMaking;
    }

    /**
     * A game that was matched at random has been accepted by both sides; an invitation has not.
     */
    public boolean isAcceptedInvite()
    {
        return mWasMatchMaking;
    }

    public long getRandomSeed()
    {
        return mRandomSeed;
    }

    public int getNumberOfUnreadChatMessages()
    {
        return mNumberOfUnreadChatMessages;
    }

    /** The game manager counts the opponent's chat messages not yet shown. */
    public void setNumberOfUnreadChatMessages(int numberOfUnreadChatMessages)
    {
        mNumberOfUnreadChatMessages = numberOfUnreadChatMessages;
    }

    public String getGameData()
    {
        return mGameData;
    }

    public WFGameDisplayState getDisplayState()
    {
        return mDisplayState;
    }

    /** The game manager sets the state that the game's moves give, and the data a nudge records. */
    public void setDisplayState(WFGameDisplayState displayState)
    {
        mDisplayState = displayState;
    }

    public void setGameData(String gameData)
    {
        mGameData = gameData;
    }

    public boolean isYourTurn()
    {
        return mDisplayState == WFGameDisplayState.MOVE_USER;
    }

    /**
     * The same end states as GameModel.isGameOver: OUT_OF_SYNC is not over, HIDDEN is.
     */
    public boolean isGameOver()
    {
        switch (mDisplayState)
        {
        case INVITE_DECLINED_USER:
        case HIDDEN:
        case DRAW:
        case WON_USER:
        case WON_OPPONENT:
        case RESIGNED_USER:
        case RESIGNED_OPPONENT:
            return true;
        default:
            return false;
        }
    }

    /**
     * A declined invitation was declined by the opponent when the local user created the game.
     */
    public boolean isDeclinedByOpponent()
    {
        return mDisplayState == WFGameDisplayState.INVITE_DECLINED_USER && mCreatedByUserId != mOpponentId;
    }

    public boolean isPassAndPlay()
    {
        return isCreateType(WFGameCreationType.PassAndPlay);
    }

    public boolean isDeferredRoundCreateType()
    {
        return isCreateType(WFGameCreationType.DeferredRound);
    }

    public boolean isPracticeModeCreateType()
    {
        return isCreateType(WFGameCreationType.PracticeMode);
    }

    public boolean isInstabotCreateType()
    {
        return isCreateType(WFGameCreationType.Instabot);
    }

    private boolean isCreateType(WFGameCreationType type)
    {
        return type.zTrackString().equals(mCreateType);
    }
}
