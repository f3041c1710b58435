package com.meldelix.matching;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.provider.Settings;

/**
 * The app's settings store (AppServices.getAppContext()): named values kept in the app's default
 * SharedPreferences, such as "ServerUrl" (the game server; a run points it at the server it uses)
 * and "CurrentUserId", plus what the app's package and device say about themselves.
 */
public class SettingsStore
{
    private static final SettingsStore instance = new SettingsStore();

    public static SettingsStore getInstance()
    {
        return instance;
    }

    private static Context context()
    {
        return AppSettings.getInstance();
    }

    private static SharedPreferences preferences()
    {
        return PreferenceManager.getDefaultSharedPreferences(context());
    }

    public String getString(String key, String defaultValue)
    {
        return preferences().getString(key, defaultValue);
    }

    public String getSetting(String key, String defaultValue)
    {
        return getString(key, defaultValue);
    }

    public String getConfigValue(String key, String defaultValue)
    {
        return getString(key, defaultValue);
    }

    public long getLong(String key, long defaultValue)
    {
        return preferences().getLong(key, defaultValue);
    }

    public void putLong(String key, long value)
    {
        preferences().edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue)
    {
        return preferences().getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value)
    {
        preferences().edit().putBoolean(key, value).apply();
    }

    /** The signed-in user's id ("CurrentUserId"), as tracking reports it; null when nobody is signed in. */
    public String getUserId()
    {
        long userId = getLong("CurrentUserId", -1L);
        return userId < 0 ? null : String.valueOf(userId);
    }

    /** The app's version name, as the User-Agent header gives it. */
    public String getClientVersion()
    {
        return packageInfo().versionName;
    }

    public String getBuildNumber()
    {
        return String.valueOf(packageInfo().versionCode);
    }

    public String getDeviceId()
    {
        return Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getAppId()
    {
        return context().getPackageName();
    }

    private static PackageInfo packageInfo()
    {
        try
        {
            return context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
