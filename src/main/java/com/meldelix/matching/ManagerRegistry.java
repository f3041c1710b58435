package com.meldelix.matching;

/**
 * Holds singletons of all "Manager"-style objects within the framework codebase.
 */
public class ManagerRegistry
{
    /**
     * Every field starts null. Fields with a getter below are created on first request, and the
     * setters let callers install their own instance instead.
     */
    private static GameCounter accountManager                      = null;
    private static MatchmakingManager gameManager                  = null;
    private static ChatManager chatManager                    = null;
    private static AnalyticsTracker moveManager                 = null;
    private static AuthManager authManager                    = null;
    private static MatchingBase paymentManager                 = null;
    private static StoreDataLoader friendManager                  = null;
    private static NetworkManager networkManager                 = null;
    private static SocialFeature storeManager                   = null;
    private static MissionManager leaderboardManager              = null;
    private static NotificationManager notificationManager            = null;
    private static SessionManager sessionManager                 = null;
    private static AppRequestManager syncManager                    = null;
    private static ReservedHolder contactManager               = null;
    private static GameServiceClient inventoryManager             = null;
    private static NetworkMonitor mergeManager                  = null;
    private static JsonResponseParser pushManager                   = null;
    private static GiftManager giftManager                    = null;
    private static AuthHeaderProvider authHeaderProvider            = null;
    
    private static boolean initialized = false;
    
    /**
     * Captures the inventory manager.
     * @return inventory manager
     */
    public static GameServiceClient getInventoryManager()
    {
        // Built on the first call. After that, each call returns the same object until a setter
        // replaces it.
        if (null == inventoryManager) {
            inventoryManager = new GameServiceClient();
        }
        
        return inventoryManager;
    }
    
    /**
     * Captures the merge manager.
     * @return merge manager
     */
    public static NetworkMonitor getMergeManager()
    {
        if (null == mergeManager) {
            mergeManager = new NetworkMonitor();
        }
        
        return mergeManager;
    }

    /**
     * Captures the networking manager.
     * @return networking manager
     */
    public static NetworkManager getNetworkManager()
    {
        if (null == networkManager) {
            networkManager = new NetworkManager();
        }
        
        return networkManager;
    }

    /**
     * Captures the push manager.
     * @return push manager
     */
    public static JsonResponseParser getPushManager()
    {
        if (null == pushManager) {
            pushManager = new JsonResponseParser();
        }
        
        return pushManager;
    }

    /**
     * Captures the account manager.
     * @return account manager
     */
    public static GameCounter getAccountManager()
    {
        // AuthHeaderProvider, SessionHelper and UserDataLoadCallback call methods on the result
        // straight away, relying on this getter never returning null.
        if (null == accountManager) {
            accountManager = new GameCounter();
        }
        
        return accountManager;
    }

    /**
     * Captures the chat manager.
     * @return chat manager
     */
    public static ChatManager getChatManager()
    {
        // The chat, auth, payment, store, gift, friend-independent network, push, leaderboard,
        // session and sync getters have no matching setter, so once created the object stays for
        // as long as this class is loaded.
        if (null == chatManager) {
            chatManager = new ChatManager();
        }

        return chatManager;
    }

    /**
     * Captures the game manager.
     * @return game manager
     */
    public static MatchmakingManager getGameManager()
    {
        if (null == gameManager) {
            gameManager = new MatchmakingManager();
        }
        
        return gameManager;
    }

    /**
     * Captures the move manager.
     * @return move manager
     */
    public static AnalyticsTracker getMoveManager()
    {
        if (null == moveManager) {
            moveManager = new AnalyticsTracker();
        }
        
        return moveManager;
    }

    /**
     * Captures the auth manager.
     * @return auth manager
     */
    public static AuthManager getAuthManager()
    {
        if (null == authManager) {
            authManager = new AuthManager();
        }
        
        return authManager;
    }

    /**
     * Captures the payment manager.
     * @return payment manager
     */
    public static MatchingBase getPaymentManager()
    {
        if (null == paymentManager) {
            paymentManager = new MatchingBase();
        }
        
        return paymentManager;
    }

    /**
     * Captures the store manager.
     * @return store manager
     */
    public static SocialFeature getStoreManager()
    {
        if (null == storeManager) {
            storeManager = new SocialFeature();
        }
        
        return storeManager;
    }
    
    /**
     * Captures the gift manager.
     * @return gift manager
     */
    public static GiftManager getGiftManager()
    {
        if (null == giftManager) {
            giftManager = new GiftManager();
        }
        
        return giftManager;
    }

    /**
     * Returns the auth header provider
     * @return auth header provider
     */
    public static AuthHeaderProvider getAuthHeaderProvider()
    {
        if (null == authHeaderProvider) {
            // This single provider caches its User-Agent string, so the string is built only once
            // while this instance is held.
            authHeaderProvider = new AuthHeaderProvider();
        }

        return authHeaderProvider;
    }

    /**
     * Captures the friend manager.
     * @return friend manager
     */
    public static StoreDataLoader getFriendManager()
    {
        if(null == friendManager) {
            friendManager = new StoreDataLoader();
        }
        
        return friendManager;
    }

    /**
     * Captures the leaderboard manager.
     * @return leaderboard manager
     */
    public static MissionManager getLeaderboardManager()
    {
        if(null == leaderboardManager) {
            leaderboardManager = new MissionManager();
        }

        return leaderboardManager;
    }

    /**
     * Captures the session manager.
     * @return session manager
     */
    public static SessionManager getSessionManager()
    {
        if(null == sessionManager) {
            sessionManager = new SessionManager();
        }

        return sessionManager;
    }

    /**
     * Captures the sync manager.
     * @return sync manager
     */
    public static AppRequestManager getSyncManager()
    {
        if(null == syncManager) {
            syncManager = new AppRequestManager();
        }

        return syncManager;
    }

    /**
     * Sets the account manager to be used by the application.
     * @param accountManager manager
     */
    public static void setAccountManager(GameCounter accountManager)
    {
        // Passing null does not leave the slot empty for long: the next getAccountManager call
        // creates a fresh default instance.
        ManagerRegistry.accountManager = accountManager;
    }

    /**
     * Sets the game manager to be used by the application.
     * @param gameManager manager
     */
    public static void setGameManager(MatchmakingManager gameManager)
    {
        ManagerRegistry.gameManager = gameManager;
    }

    /**
     * Sets the move manager to be used by the application.
     * @param moveManager manager
     */
    public static void setMoveManager(AnalyticsTracker moveManager)
    {
        ManagerRegistry.moveManager = moveManager;
    }

    /**
     * Sets the merge manager to be used by the application.
     * @param mergeManager manager
     */
    public static void setMergeManager(NetworkMonitor mergeManager)
    {
        ManagerRegistry.mergeManager = mergeManager;
    }

    /**
     * Sets the friend manager to be used by the application.
     * @param friendManager manager
     */
    public static void setFriendManager(StoreDataLoader friendManager)
    {
        ManagerRegistry.friendManager = friendManager;
    }

    /**
     * Sets the inventory manager to be used by the application.
     * @param inventoryManager manager
     */
    public static void setInventoryManager(
        GameServiceClient inventoryManager)
    {
        // Replacing an instance affects only later getter calls; code that already fetched the old
        // object keeps using it.
        ManagerRegistry.inventoryManager = inventoryManager;
    }

    /**
     * Registers the app's game manager.
     */
    public static void register(MatchmakingManager manager)
    {
        setGameManager(manager);
        initialized = true;
    }

    /**
     * Registers the app's merge manager.
     */
    public static void register(NetworkMonitor manager)
    {
        setMergeManager(manager);
        initialized = true;
    }

    /**
     * Registers the app's account manager.
     */
    public static void register(GameCounter manager)
    {
        setAccountManager(manager);
        initialized = true;
    }

    /**
     * Registers the app's inventory manager.
     */
    public static void register(GameServiceClient manager)
    {
        setInventoryManager(manager);
        initialized = true;
    }

    /**
     * Registers the app's store data loader.
     */
    public static void register(StoreDataLoader manager)
    {
        setFriendManager(manager);
        initialized = true;
    }

    /**
     * Registers the app's move manager.
     */
    public static void register(AnalyticsTracker manager)
    {
        setMoveManager(manager);
        initialized = true;
    }

    /**
     * Returns whether or not the manager registry is initialized.
     * @return boolean value, true if initialized, false otherwise
     */
    public static boolean isInitialized()
    {
        return initialized;
    }
}
