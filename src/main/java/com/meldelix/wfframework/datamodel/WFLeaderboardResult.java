/*
 * Wraps a list of leaderboard entries, optional board metadata and the wall-clock time of
 * creation. getResultForUserId scans the stored list for one id. The current-user entry for a
 * global board is set separately after construction. The static getResetStringFromDate turns the
 * parsed reset date plus a configured reset duration into a localized "time left" string.
 */
package com.meldelix.wfframework.datamodel;

import android.content.Context;

import com.meldelix.matching.AppStrings;
import com.meldelix.matching.DateUtils;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class WFLeaderboardResult
{
    private final List<WFLeaderboardEntry> mLeaderboardEntries;
    /**
     * Set from System.currentTimeMillis() in both constructors, so it records when this result
     * object was built, not when the board was fetched.
     */
    private final long mCreatedAt;
    private int mLeaderboardSize;
    private String mBoardName;
    private Date mResetDate;
    private boolean mIsGlobal;
    private WFLeaderboardEntry mCurrentUserForGlobal;

    /**
     * Leaves size 0, name null, global false and the reset date null. getResetDateString
     * dereferences the reset date, so it needs the five-argument constructor with a non-null date.
     */
    public WFLeaderboardResult(List<WFLeaderboardEntry> entries)
    {
        this.mLeaderboardEntries = entries;
        this.mCreatedAt = System.currentTimeMillis();
    }

    public WFLeaderboardResult(List<WFLeaderboardEntry> entries, int leaderboardSize, String boardName, String resetDate, boolean isGlobal)
    {
        this.mLeaderboardEntries = entries;
        this.mLeaderboardSize = leaderboardSize;
        this.mBoardName = boardName;

        // A null reset string stays a null Date instead of being passed to
        // DateUtils.parseTimestamp.
        if (resetDate != null) {
            this.mResetDate = DateUtils.parseTimestamp(resetDate);
        } else {
            this.mResetDate = null;
        }

        this.mIsGlobal = isGlobal;
        this.mCreatedAt = System.currentTimeMillis();
    }

    /**
     * Linear scan in list order that returns the first entry whose GWF id matches, or null when
     * none does or the list is empty.
     */
    public WFLeaderboardEntry getResultForUserId(long gwf_id)
    {
        Iterator<WFLeaderboardEntry> iterator;
        for (iterator = mLeaderboardEntries.iterator(); iterator.hasNext();)
        {
            WFLeaderboardEntry
                entry = iterator.next();
            if (entry.getGWFId() == gwf_id)
            {
                return entry;
            }
        }

        return null;
    }

    /**
     * Not set by either constructor, so it stays null until the caller provides it.
     */
    public void setCurrentUserForGlobal(WFLeaderboardEntry entry) {
        this.mCurrentUserForGlobal = entry;
    }

    public WFLeaderboardEntry getCurrentUserForGlobal() {
        return mCurrentUserForGlobal;
    }

    public boolean isGlobal() {
        return mIsGlobal;
    }

    public List<WFLeaderboardEntry> getLeaderboardEntries() {
        return mLeaderboardEntries;
    }

    public int getLeaderboardSize() {
        return mLeaderboardSize;
    }

    public String getBoardName() {
        return mBoardName;
    }

    public Date getResetDate() {
        return mResetDate;
    }

    public String getResetDateString(Context context) {
        return getResetStringFromDate(mResetDate, context);
    }

    public static String getResetStringFromDate(Date endTime, Context context) {
        // End time is the reset date plus the configured duration, which the 1000L factor treats
        // as seconds, in long arithmetic.
        long milliseconds_remaining = endTime.getTime() + WFAppConfig.getLeaderboardResetDuration() * 1000L - System.currentTimeMillis();

        // Leaderboard has finished
        if (milliseconds_remaining < 0) {
            // A past deadline yields an empty string. Exactly zero remaining falls through and
            // shows 0 seconds.
            return "";
        }

        String resetDateString;

        // Each unit is truncated, not rounded. For example, 5,430,000 ms gives 5430 s, 90 min, 1 h
        // and 0 days.
        int seconds = (int) (milliseconds_remaining / 1000);
        int minutes = seconds / 60;
        int hours = minutes / 60;
        int days = hours / 24;

        // Under a day, the largest nonzero unit is shown: 90 minutes gives the hours string with
        // 1, and 45 s gives the seconds string. A 47-hour wait gives days = 1 and the one-day
        // string. A 50-hour wait gives the days string with 2.
        if (days < 1) {
            if (hours > 0) {
                resetDateString = context.getString(AppStrings.LeaderboardGameListCellHoursLeft, hours);
            } else if (minutes > 0) {
                resetDateString = context.getString(AppStrings.LeaderboardGameListCellMinutesLeft, minutes);
            } else {
                resetDateString = context.getString(AppStrings.LeaderboardGameListCellSecondsLeft, seconds);
            }
        } else if (days < 2 ) {
            resetDateString = context.getString(AppStrings.LeaderboardGameListCellOneDayLeft);
        } else {
            resetDateString = context.getString(AppStrings.LeaderboardGameListCellDaysLeft, days);
        }

        return resetDateString;
    }

    public long getCreatedAt() {
        return mCreatedAt;
    }
}
