/*
 * Immutable holder for the number of users an invite call reported.
 */
package com.meldelix.matching;

public class InvitedCount
{
    private final int userCount;

    public InvitedCount(int userCount)
    {
        this.userCount = userCount;
    }
}
