package com.meldelix.matching;

import java.util.Comparator;

/**
 * A Facebook friend of the signed-in Facebook user: the Facebook id and the name.
 */
public class FacebookFriend {

    /** Orders friends by name, ignoring case. */
    public static final Comparator<FacebookFriend> COMPARATOR = new Comparator<FacebookFriend>() {
        @Override
        public int compare(FacebookFriend a, FacebookFriend b) {
            return String.valueOf(a.name).compareToIgnoreCase(String.valueOf(b.name));
        }
    };

    private final long id;
    private final String name;

    public FacebookFriend(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
