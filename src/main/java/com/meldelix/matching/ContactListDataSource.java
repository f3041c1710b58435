package com.meldelix.matching;

/**
 * What supplies a contact list's contacts (the Facebook friends list's fragment).
 */
public interface ContactListDataSource {
}
