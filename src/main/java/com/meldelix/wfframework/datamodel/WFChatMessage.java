/*
 * Chat message in a game, mapped from JSON. The creation time is kept as a timestamp string and
 * parsed into a Date only when first asked for. The code field holds a read or unread flag, and
 * the server id is the chat message id.
 */
package com.meldelix.wfframework.datamodel;

import com.meldelix.matching.DateUtils;
import com.meldelix.matching.JsonField;

import java.util.Date;

public class WFChatMessage extends WFModelObject
{
    /**
     * Values stored in mCode by setRead.
     */
    public static final int UNREAD = 0;
    public static final int READ   = 1;
    
    @JsonField(value="id")
    private long mChatMessageId;
    
    @JsonField(value="message")
    private String mMessage;
    
    @JsonField(value="user_id")
    private long mUserId;

    @JsonField(value="created_at")
    private String mCreatedAt;
 
    @JsonField(value="code")
    private int mCode;
    
    @JsonField(value="game_id")
    private long mGameId;

    /**
     * Transient cache for the parsed created_at value, filled on the first call to
     * getCreatedAtDate.
     */
    private transient Date mCreatedAtDate;

    /**
     * This constructor does not pass a local id to the superclass, unlike the Date-based
     * constructor below.
     */
    public WFChatMessage(long chatMessageId, String message, long userId,
			String createdAt, int code, long gameId) {
		this.mChatMessageId = chatMessageId;
		this.mMessage = message;
		this.mUserId = userId;
		this.mCreatedAt = createdAt;
		this.mCode = code;
		this.mGameId = gameId;
	}

	public void setChatMessageId(long chatMessageId) {
		this.mChatMessageId = chatMessageId;
	}

	public void setCreatedAt(String createdAt) {
		this.mCreatedAt = createdAt;
	}
		
	public WFChatMessage(int localId, long chatMessageId, String message, long userId, Date createdAt, int code, long gameId) 
    {
        super(localId);
        
        mChatMessageId = chatMessageId;
        mMessage       = message;
        mUserId        = userId;
        // The Date is kept as a formatted string, the same form as the JSON field, and
        // getCreatedAtDate parses it back.
        mCreatedAt     = DateUtils.formatTimestamp(createdAt);
        mCode          = code;
        mGameId        = gameId;
    }

    public long getChatMessageId()
    {
        return mChatMessageId;
    }

    public String getMessage()
    {
        // A null message is returned as an empty string, so callers never get null.
        return (mMessage == null) ? "" : mMessage;
    }

    public String getCreatedAt()
    {
        return mCreatedAt;
    }

    public Date getCreatedAtDate()
    {
        if (mCreatedAtDate == null)
        {
            // Parsing happens once. Later calls return the cached Date, and a null timestamp stays
            // null.
            mCreatedAtDate = (mCreatedAt == null) ? null : DateUtils.parseTimestamp(mCreatedAt);
        }
        return mCreatedAtDate;
    }

    public int getCode()
    {
        return mCode;
    }

    public long getUserId()
    {
        return mUserId;
    }

    public void setRead(boolean read)
    {
        // Overwrites the whole code with 1 for read or 0 for unread.
        mCode = read ? WFChatMessage.READ : WFChatMessage.UNREAD;
    }

    public long getGameId()
    {
        return mGameId;
    }

    @Override
    public long getServerId()
    {
        // The server identity of a chat message is its chat message id.
        return mChatMessageId;
    }
    
    public void setGameId(long gameId)
    {
        mGameId = gameId;
    }
    
    @Override
    public String toString()
    {
        StringBuilder buf = new StringBuilder();
        buf.append("CHAT MESSAGE").append(' ');
        buf.append("PK = ").append(getPrimaryKey()).append(' ');
        buf.append("ID = ").append(mChatMessageId).append(' ');
        buf.append("Created At = ").append(mCreatedAt).append(' ');
        buf.append("Message = ").append(mMessage).append(' ');
        buf.append("Code = ").append(mCode).append(' ');
        buf.append("User Id = ").append(mUserId).append(' ');
        buf.append("Game Id = ").append(mGameId).append(' ');
        return buf.toString();
    }
}
