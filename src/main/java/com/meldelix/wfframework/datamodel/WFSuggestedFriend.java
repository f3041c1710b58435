package com.meldelix.wfframework.datamodel;

/**
 * A user suggested as an opponent, with the reason that picks the text shown for it.
 */
public class WFSuggestedFriend
{
    public enum WFSuggestedFriendCategory
    {
        LowEngagement, HighEngagement, InactiveUser, NewPlayer, RecentOpponent, RecentPlayer, NewUser
    }

    private final WFUser mUser;
    private final WFSuggestedFriendCategory mCategory;

    public WFSuggestedFriend(WFUser user, WFSuggestedFriendCategory category)
    {
        mUser = user;
        mCategory = category;
    }

    public WFUser getUser()
    {
        return mUser;
    }

    public WFSuggestedFriendCategory getDisplayState()
    {
        return mCategory;
    }
}
