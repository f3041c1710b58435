package com.meldelix.wfframework.datamodel;

import com.meldelix.matching.LevelInfo;
import com.meldelix.matching.ItemReward;
import com.meldelix.matching.MissionLevel;

import java.util.List;

/**
 * Holds level, level-up, mission and coin data.
 */
public class WFMissionResult {
    /**
     * Fields are stored as passed and the lists are not copied, so changes made through the
     * caller's references show up here and through the getters. Nothing is checked, so any of them
     * may be null.
     */
    private final LevelInfo mLevel;
    private final ItemReward mLevelUp;
    private final List<? extends MissionLevel> mMissions;
    private final List<Integer> mCompletedMissionsId;
    private final long mCoin;

    public WFMissionResult(LevelInfo level, ItemReward levelUp,
                           List<? extends MissionLevel> missions, List<Integer> completedMissionsId,
                           long coin) {
        mLevel = level;
        mLevelUp = levelUp;
        mMissions = missions;
        mCompletedMissionsId = completedMissionsId;
        mCoin = coin;
    }

    /**
     * Level information
     */
    public LevelInfo getLevel() {
        return mLevel;
    }


    /**
     * Level up information
     */
    public ItemReward getLevelUp() {
        return mLevelUp;
    }


    /**
     * Mission information
     */
    public List<? extends MissionLevel> getMission() {
        return mMissions;
    }


    /**
     * Ids of the completed missions
     */
    public List<Integer> getCompletedMissionsId() {
        return mCompletedMissionsId;
    }

    /**
     * Coin amount or balance
     * @return the number of coins
     */
    public long getCoin() {
        return mCoin;
    }
}
