package com.meldelix.matching;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;

import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Static helpers that read package and device details through a Context.
 */
public class AppInfo {

  /**
   * Returns the versionCode of the application by the given context
   *
   * @return the versionCode of the application. -1 if the application's
   * package can't be found.
   *
   */
  public static int getVersionCode(Context context)
  {
    int versionCode;
    try
    {
      PackageInfo pInfo;
      // Flags 0 asks for the basic PackageInfo. The package is this app's own, so
      // NameNotFoundException is not expected.
      pInfo = context.getPackageManager().getPackageInfo(AppInfo.getPackageName(context), 0);
      versionCode = pInfo.versionCode;
    }
    catch (NameNotFoundException e)
    {
      // this shouldn't happen
      versionCode = -1;
    }
    return versionCode;
  }

  /**
   * Returns the versionName of the application by the given context
   *
   * @return the versionName of the application. "unknown" if the
   * application's version name can't be found.
   *
   */
  public static String getVersionName(Context context)
  {
    String versionName;
    try
    {
      PackageInfo pInfo;
      pInfo = context.getPackageManager().getPackageInfo(AppInfo.getPackageName(context), 0);
      versionName = pInfo.versionName;
    }
    catch (NameNotFoundException e)
    {
      // this shouldn't happen
      versionName = "unknown";
    }
    return versionName;
  }

  /**
   * Returns the packageName of the application by the given context
   *
   * @return the packageName of the application
   *
   */
  public static String getPackageName(Context context)
  {
    return context.getPackageName();
  }

  /**
   * Returns the network type of the device at the given context
   *
   * @return the network type:
   * "3g" if mobile data is available
   * "wifi" if wifi is available
   * "not_reachable" if none are available
   *
   */
  public static String getNetworkType(Context context)
  {
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

    /*
     * ID: ConnectivityManager.TYPE_MOBILE
     * Description: mobile (mobile data connection)
     */
    NetworkInfo ni_mobile = cm.getNetworkInfo(0);
    // getNetworkInfo can return null when the device lacks that network type. The state then stays
    // null and counts as not connected.
    State state_mobile = ni_mobile == null ? null : ni_mobile.getState();

    /*
     * ID: ConnectivityManager.TYPE_WIFI
     * Description: wifi
     */
    NetworkInfo ni_wifi = cm.getNetworkInfo(1);
    State state_wifi = ni_wifi == null ? null : ni_wifi.getState();

    String result;

    // Mobile is checked first, so the result is "3g" when both networks are up. CONNECTING counts
    // as available.
    if (state_mobile == State.CONNECTED || state_mobile == State.CONNECTING)
    {
      result = "3g";
    }
    else if (
    state_wifi == State.CONNECTED || state_wifi == State.CONNECTING)
    {
      result = "wifi";
    }
    else
    {
      result = "not_reachable";
    }

    return result;
  }

  /**
   * Returns the build date of the application by the given context
   *
   * @return the build date string
   *
   */
  public static String getBuildDate(Context context)
  {
    String buildDateStr = "unknown";
    try
    {
      final PackageManager pm = context.getPackageManager();
      final ApplicationInfo ai = pm.getApplicationInfo(AppInfo.getPackageName(context), 0);
      // The build time is taken from the timestamp of classes.dex inside the installed package
      // file. Any failure, including a missing entry, leaves "unknown".
      final ZipFile zf = new ZipFile(ai.sourceDir);
      final ZipEntry ze = zf.getEntry("classes.dex");
      zf.close();
      final long time = ze.getTime();
      final java.util.Date date = new java.util.Date(time);

      buildDateStr = DateUtils.formatTimestamp(date);
    }
    catch (Exception e)
    {
    }
    return buildDateStr;
  }
}
