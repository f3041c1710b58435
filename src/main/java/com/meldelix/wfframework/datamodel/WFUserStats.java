/*
 * Holds one player's game statistics in public, mutable fields: win, loss and tie counts, streaks,
 * speed with its count, total score with its count, details of the last and highest scoring games,
 * and word records. Only the constructor sets the player id, and it resets every other stat to a
 * starting value.
 */
package com.meldelix.wfframework.datamodel;

import com.meldelix.matching.zd;

public class WFUserStats extends WFModelObject {


  @zd(a = "mPlayerId")
  public long mPlayerId;

  @zd(a = "mNumTies")
  public int mNumTies;

  @zd(a = "mLsgScore")
  public int mLsgScore;

  @zd(a = "mLsgOpponent")
  public long mLsgOpponent;

  @zd(a = "mLsgLoss")
  public int mLsgLoss;

  @zd(a = "mLsgDate")
  public String mLsgDate;

  @zd(a = "mLsgGameId")
  public long mLsgGameId;

  @zd(a = "mSpeed")
  public double mSpeed;

  @zd(a = "mCurrentWinningStreak")
  public int mCurrentWinningStreak;

  @zd(a = "mSpeedCount")
  public int mSpeedCount;

  @zd(a = "mGameScoreCount")
  public int mGameScoreCount;

  @zd(a = "mWinningStreak")
  public int mWinningStreak;

  @zd(a = "mLosses")
  public int mLosses;

  @zd(a = "mWins")
  public int mWins;

  @zd(a = "mTotalGameScore")
  public int mTotalGameScore;

  // Highest scoring game
  @zd(a = "mHsgScore")
  public int mHsgScore;

  @zd(a = "mHsgLoss")
  public int mHsgLoss;

  @zd(a = "mHsgOpponent")
  public long mHsgOpponent;

  @zd(a = "mHsgDate")
  public String mHsgDate;

  @zd(a = "mHsgGameId")
  public long mHsgGameId;

  @zd(a = "mHighestScoringWordPoints")
  public int mHighestScoringWordPoints;

  @zd(a = "mLongestWord")
  public String mLongestWord;

  @zd(a = "mHighestScoreingWord")
  public String mHighestScoringWord;


  /**
   * Numbers start at 0 and date strings start null, but mLongestWord and mHighestScoringWord start
   * as empty strings, so readers see "" rather than null before any word is recorded.
   */
  public WFUserStats(long playerId) {
    this.mPlayerId = playerId;
    mNumTies = 0;
    mLsgScore = 0;
    mLsgOpponent = 0;
    mLsgLoss = 0;
    mLsgDate = null;
    mLsgGameId = 0;
    mSpeed = 0;
    mCurrentWinningStreak = 0;
    mSpeedCount = 0;
    mGameScoreCount = 0;
    mWinningStreak = 0;
    mLosses = 0;
    mWins = 0;
    mTotalGameScore = 0;
    mHsgScore = 0;
    mHsgLoss = 0;
    mHsgOpponent = 0;
    mHsgDate = null;
    mHsgGameId = 0;
    mHighestScoringWordPoints = 0;
    mLongestWord = "";
    mHighestScoringWord = "";
  }

  /**
   * Always returns 0, whatever the player id or stats hold.
   */
  @Override
  public long getServerId() {
    return 0;
  }

}
