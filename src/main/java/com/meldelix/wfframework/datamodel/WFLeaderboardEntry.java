package com.meldelix.wfframework.datamodel;

/**
 * One row of a leaderboard: the member's id, the server's rank and the rank counted on this side
 * (-1 for a negative score), score, board and name.
 */
public class WFLeaderboardEntry
{
    private final long mGWFId;
    private final int mRankZG;
    private final int mRank;
    private final int mScore;
    private final String mListName;
    private final String mImageUrl;
    private final String mName;

    public WFLeaderboardEntry(long gwfId, int rankZG, int rank, int score, String listName, String imageUrl, String name)
    {
        mGWFId = gwfId;
        mRankZG = rankZG;
        mRank = rank;
        mScore = score;
        mListName = listName;
        mImageUrl = imageUrl;
        mName = name;
    }

    public long getGWFId()
    {
        return mGWFId;
    }
}
