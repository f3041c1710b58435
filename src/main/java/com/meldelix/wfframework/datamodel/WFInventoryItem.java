package com.meldelix.wfframework.datamodel;

/**
 * One kind of item the user owns, with how many of it.
 */
public class WFInventoryItem
{
    private final String mItemId;
    private final int mCount;

    public WFInventoryItem(String itemId, int count)
    {
        mItemId = itemId;
        mCount = count;
    }

    public String getItemId()
    {
        return mItemId;
    }
}
