/*
 * Static accessors for the app's shared services: each one calls that service class's own
 * getInstance and returns the result, so callers such as the store and game-list listeners can
 * reach tracking and settings without holding references. Several accessors are aliases that
 * return the same object.
 */
package com.meldelix.matching;

/**
 * Convenience accessors for the app's service singletons.
 */
public class AppServices
{
    public static EventTracker getEventTracker()
    {
        return EventTracker.getInstance();
    }

    /**
     * getTracker and getAnalytics return the same EventTracker instance as getEventTracker.
     */
    public static EventTracker getTracker()
    {
        return EventTracker.getInstance();
    }

    public static EventTracker getAnalytics()
    {
        return EventTracker.getInstance();
    }

    public static SettingsStore getStorage()
    {
        return SettingsStore.getInstance();
    }

    public static ImageCache getImageCache()
    {
        return ImageCache.getInstance();
    }

    /**
     * Returns the same SettingsStore as getStorage; StoreAdListener reads the user id through it.
     */
    public static SettingsStore getAppContext()
    {
        return SettingsStore.getInstance();
    }

    public static ImageLoader getImageLoader()
    {
        return ImageLoader.getInstance();
    }

    public static FacebookConnector getFacebookConnector()
    {
        return FacebookConnector.getInstance();
    }

    public static NetworkManager getNetworkManager()
    {
        return NetworkManager.getInstance();
    }

    public static SessionManager getSessionManager()
    {
        return SessionManager.getInstance();
    }

    public static SoundManager getSoundManager()
    {
        return SoundManager.getInstance();
    }

    /**
     * The object comes from VibrationManager, but callers only see it as a VibrationService.
     */
    public static VibrationService getVibrationManager()
    {
        return VibrationManager.getInstance();
    }
}
