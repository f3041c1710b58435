/*
 * Holds profile fields fixed in the constructor and two friend lists that setters fill in later. A
 * null list means that list is not loaded yet. The count and id helpers treat a null list as
 * empty. The connection state is not stored; it is read from the active Facebook session on each
 * call.
 */
package com.meldelix.matching;

import com.facebook.Session;
import com.meldelix.core.util.SocialUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in Facebook user (FacebookConnector.getUser()): profile, all friends and the friends
 * who play the game too.
 */
public class AdStatus {

    /**
     * getId, getUserId and getFacebookId all return this one value.
     */
    private final long id;
    private final String firstName;
    private final String lastName;
    private final String email;
    private final String coverUrl;
    /**
     * Null until setAllFriends is called; isFriendListLoaded, findFriend and the count rely on
     * null meaning not loaded.
     */
    private List<FacebookFriend> allFriends;
    /**
     * Null until setAppFriends is called; isAppUserListLoaded and getAppFriendCount read it the
     * same way.
     */
    private List<FacebookFriend> appFriends;

    public AdStatus(long id, String firstName, String lastName, String email, String coverUrl) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.coverUrl = coverUrl;
    }

    public long getId() {
        return id;
    }

    public long getUserId() {
        return id;
    }

    public long getFacebookId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    /** The user's full name, as the game account's Facebook name. */
    public String getStatus() {
        // For example, "Ann" and "Lee" give "Ann Lee", while a null last name gives just "Ann".
        return lastName == null ? firstName : firstName + " " + lastName;
    }

    /** Where the account's feeds come from. */
    public String getAdSource() {
        return SocialUtil.SNID.Facebook.toString();
    }

    /** The token of the open Facebook session, or null. */
    public String getFacebookToken() {
        Session session = Session.getActiveSession();
        // A session that exists but is not opened also gives null, so isConnected turns false as
        // soon as the session closes.
        return session == null || !session.isOpened() ? null : session.getAccessToken();
    }

    /** True while the Facebook session of this user is open. */
    public boolean isConnected() {
        return getFacebookToken() != null;
    }

    public boolean isEnabled() {
        return isConnected();
    }

    public List<FacebookFriend> getAllFriends() {
        return allFriends;
    }

    public void setAllFriends(List<FacebookFriend> friends) {
        // The list is stored as given; passing null marks the friends as not loaded again.
        this.allFriends = friends;
    }

    public int getAllFriendCount() {
        // Zero both before loading and for an empty list; use isFriendListLoaded to tell the two
        // apart.
        return allFriends == null ? 0 : allFriends.size();
    }

    public List<FacebookFriend> getAppFriends() {
        return appFriends;
    }

    public void setAppFriends(List<FacebookFriend> friends) {
        this.appFriends = friends;
    }

    public int getAppFriendCount() {
        return appFriends == null ? 0 : appFriends.size();
    }

    public boolean isFriendListLoaded() {
        return allFriends != null;
    }

    public boolean isAppUserListLoaded() {
        return appFriends != null;
    }

    public List<Long> getFriendIds() {
        return idsOf(allFriends);
    }

    public List<Long> getAppUserIds() {
        return idsOf(appFriends);
    }

    /** The friend with this Facebook id, or null. */
    public FacebookFriend findFriend(long facebookId) {
        if (allFriends != null) {
            for (FacebookFriend friend : allFriends) {
                // This is a linear search of allFriends only, returning the first match;
                // appFriends is not searched.
                if (friend.getId() == facebookId) {
                    return friend;
                }
            }
        }
        return null;
    }

    private static List<Long> idsOf(List<FacebookFriend> friends) {
        // This always builds a new list, empty when friends is null, so callers never get null
        // before a list is loaded.
        List<Long> ids = new ArrayList<Long>();
        if (friends != null) {
            for (FacebookFriend friend : friends) {
                ids.add(friend.getId());
            }
        }
        return ids;
    }
}
