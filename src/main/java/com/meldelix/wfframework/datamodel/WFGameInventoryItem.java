package com.meldelix.wfframework.datamodel;

/**
 * An item a player holds in one game; platform is null when the server sent only the id.
 */
public class WFGameInventoryItem
{
    private final String mProductId;
    private final long mGameId;
    private final long mUserId;
    private final String mInventoryType;
    private final String mPlatform;

    public WFGameInventoryItem(String productId, long gameId, long userId, String inventoryType, String platform)
    {
        mProductId = productId;
        mGameId = gameId;
        mUserId = userId;
        mInventoryType = inventoryType;
        mPlatform = platform;
    }
}
