/*
 * Represents one move of a game: from/to coordinates, a promotion value, text, a board checksum
 * and ids, mapped to JSON keys by JsonField. The fromX slot doubles as a meta-move code: the
 * MetaMove constants are compared against it by metaMove and the isXxxMove predicates. Moves built
 * locally get move id -1, which isLocal and getServerId expose. copyMove overwrites a move's
 * content from another while keeping its ids and index. The comparator orders moves by game, then
 * by index.
 */
package com.meldelix.wfframework.datamodel;

import com.meldelix.matching.JsonField;

import java.util.Comparator;
import java.util.Date;
import java.util.Map;

public class WFMove extends WFModelObject
{
	/**
	 * Returns fromX unchanged. For a non-board move such as a resign or pass, that slot holds one
	 * of the MetaMove codes below.
	 */
	public int metaMove() { return fromX; }

	/**
	 * Both fields are transient and have no JsonField mapping. The metadata is an arbitrary object
	 * attached through setMetaData.
	 */
	transient private Map<String, String> mCustomProperties;
	transient Object mMetaData;

    /**
     * Codes stored in fromX. Each isXxxMove predicate tests fromX for equality with one of them.
     */
    public static final int MetaMoveNone                =  0;
    public static final int MetaMoveDeclineDraw         = 94;
    public static final int MetaMoveDrawOffer           = 95;
    public static final int MetaMoveDrawMove            = 96;
    public static final int MetaMoveDeclineInvite       = 97;
    public static final int MetaMoveResign              = 99;
    public static final int MetaMoveGameOver            = 100;
    public static final int MetaMovePass                = 101;

	/**
	 * Each annotation names the JSON key its field is mapped to.
	 */
	@JsonField(name = "id")
    private long mMoveId;
	@JsonField(name = "game_id")
    private long mGameId;
	@JsonField(name = "created_at")
    private Date mCreatedAt;
	@JsonField(name = "user_id")
    private long mUserId;
	@JsonField(name = "move_index")
    private int mMoveIndex;
	@JsonField(name = "from_x")
    private int fromX;
	@JsonField(name = "to_x")
    private int toX;
	@JsonField(name = "from_y")
    private int fromY;
	@JsonField(name = "to_y")
    private int toY;
	@JsonField(name = "promoted")
    private int mPromoted;
	@JsonField(name = "text")
    private String mText;
	@JsonField(name = "board_checksum")
    private int mBoardChecksum;

    /**
     * The coordinate parameters come in x1, x2, y1, y2 order and land in fromX, toX, fromY, toY.
     * Custom properties stay null in this constructor.
     */
    public WFMove(long moveId, long gameId, Date createdAt, long userId, int moveIndex, int x1, int x2, int y1, int y2, int promoted, String text, int boardChecksum)
    {
        mMoveId = moveId;
        mGameId = gameId;

        mCreatedAt = createdAt;

        mUserId = userId;
        mMoveIndex = moveIndex;
        fromX = x1;
        toX = x2;
        fromY = y1;
        toY = y2;
        mPromoted = promoted;
        mText = text;
        mBoardChecksum = boardChecksum;
    }

    /**
     * Passes the local primary key to the superclass. Otherwise fills the same fields as the first
     * constructor plus custom properties.
     */
    public WFMove(int primaryKey, long moveId, long gameId, Date createdAt, long userId, int moveIndex, int x1, int x2, int y1, int y2, int promoted, String text, int boardChecksum, Map<String, String> customProperties)
    {
        super(primaryKey);

        mMoveId = moveId;
        mGameId = gameId;

        mCreatedAt = createdAt;

        mUserId = userId;
        mMoveIndex = moveIndex;
        fromX = x1;
        toX = x2;
        fromY = y1;
        toY = y2;
        mPromoted = promoted;
        mText = text;
        mBoardChecksum = boardChecksum;
        mCustomProperties = customProperties;
    }

    /**
     * Builds a move that has no server id yet: the move id is -1 and the creation time is now.
     */
    public WFMove(long gameId, long userId, int moveIndex, int x1, int x2, int y1, int y2, int promoted, String text, int boardChecksum, Map<String, String> customProperties)
    {
    	mMoveId = -1;
    	mGameId = gameId;

    	mCreatedAt = new Date();

    	mUserId = userId;
    	mMoveIndex = moveIndex;
    	fromX = x1;
    	toX = x2;
    	fromY = y1;
    	toY = y2;
    	mPromoted = promoted;
    	mText = text;
    	mBoardChecksum = boardChecksum;
        mCustomProperties = customProperties;
    }

    public long getMoveId()
    {
    	return mMoveId;
    }

	public long getGameId()
    {
    	return mGameId;
    }

	public Date getCreatedAt()
    {
    	return mCreatedAt;
    }

	public long getUserId()
    {
    	return mUserId;
    }

	public int getMoveIndex()
    {
    	return mMoveIndex;
    }

	public int getX1()
    {
    	return fromX;
    }

	public int getX2()
    {
    	return toX;
    }

	public int getY1()
    {
    	return fromY;
    }

	public int getY2()
    {
    	return toY;
    }

	public int getPromoted()
    {
    	return mPromoted;
    }

	public String getText()
    {
    	return mText;
    }

	public int getBoardChecksum()
    {
    	return mBoardChecksum;
    }

	public Map<String, String> getCustomProperties()
    {
	    return mCustomProperties;
    }

    /**
     * Equals the move id, so it is -1 for moves built by the local constructor.
     */
    @Override
	public long getServerId()
    {
    	return mMoveId;
    }
    
    public boolean isDrawDeclineMove() {
    	return fromX == MetaMoveDeclineDraw;
    }
    
    public boolean isDrawOfferMove() {
    	return fromX == MetaMoveDrawOffer;
    }
    
    public boolean isDrawMove() {
    	return fromX == MetaMoveDrawMove;
    }

    public boolean isDeclineInviteMove() {
        return fromX == MetaMoveDeclineInvite;
    }
    
    public boolean isResignMove() {
    	return fromX == MetaMoveResign;
    }

    public boolean isGameOverMove() {
        return fromX == MetaMoveGameOver;
    }

    public boolean isPassMove() {
        return fromX == MetaMovePass;
    }


    /**
     * True only while the move id is -1, that is, for moves from the local constructor or ones
     * given -1 explicitly.
     */
    public boolean isLocal() {
        return getServerId() == -1;
    }
    public Object getMetaData()
    {
    	return mMetaData;
    }
    
    public void setMetaData(Object metaData) {
    	this.mMetaData = metaData;
    }

    /**
     * Copies content fields but leaves the move id, game id, move index, primary key and metadata
     * untouched. The Date and the custom-property map are shared by reference with the source
     * move, not duplicated.
     */
    public void copyMove(WFMove move)
    {
        mBoardChecksum = move.mBoardChecksum;
	    mCreatedAt = move.mCreatedAt;
	    mCustomProperties = move.mCustomProperties;
	    mPromoted = move.mPromoted;
	    mText = move.mText;
	    mUserId = move.mUserId;

	    fromX = move.fromX;
	    toX = move.toX;
	    fromY = move.fromY;
	    toY = move.toY;
    }

    @Override
    public String toString()
    {
        // Includes the superclass primary key, so local and server copies of a move can be told
        // apart in logs.
        StringBuilder returnString = new StringBuilder();
        returnString.append("MOVE").append(' ');
        returnString.append("PK = ").append(this.getPrimaryKey()).append(' ');
        returnString.append("ID = ").append(mMoveId).append(' ');
        returnString.append("Created At = ").append(mCreatedAt).append(' ');
        returnString.append("Index = ").append(mMoveIndex).append(' ');
        returnString.append("User Id = ").append(mUserId).append(' ');
        returnString.append("Game Id = ").append(mGameId).append(' ');
        returnString.append("X1 = ").append(fromX).append(' ');
        returnString.append("X2 = ").append(toX).append(' ');
        returnString.append("Y1 = ").append(fromY).append(' ');
        returnString.append("Y2 = ").append(toY).append(' ');
        returnString.append("Promoted = ").append(mPromoted).append(' ');
        returnString.append("Text = ").append(mText).append(' ');
        returnString.append("Checksum = ").append(mBoardChecksum).append(' ');
        returnString.append("Custom Properties = ").append(mCustomProperties).append(' ');

        return returnString.toString();
    }

    /**
     * Compares game ids with < instead of subtracting, since a long difference cannot be returned
     * as an int. Within one game the int index difference decides, e.g. indexes 3 and 7 give -4,
     * so index 3 sorts first.
     */
    public static final Comparator<WFMove> GAME_ID_THEN_MOVE_INDEX_ASCENDING_COMPARATOR = new Comparator<WFMove>()
    {
        @Override
        public int compare(WFMove move1, WFMove move2)
        {
            if (move1.getGameId() != move2.getGameId())
            {
                return move1.getGameId() < move2.getGameId() ? -1 : 1;
            }
            return move1.getMoveIndex() - move2.getMoveIndex();
        }
    };
}
