package com.meldelix.matching;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

/**
 * Samsung badge manager.
 * It handles sending values to Samsung content provider so the
 * quantity of new items is show as badge on a given application
 * icon.
 */
public class SamsungBadgeManager {
  private static final String TAG = SamsungBadgeManager.class.getSimpleName();
  /**
   * Content provider that holds per-activity badge counts. Not every device has it.
   */
  private static final Uri BADGE_URI = Uri.parse("content://com.sec.badge/apps");
  private static SamsungBadgeManager instance; 
  private Context context;
  private boolean supported;
  /**
   * -1 means nothing has been written yet, so the first call with any non-negative count writes
   * it.
   */
  private int badgeCount = -1;
  
  /**
   * Private Constructor
   * @param context The application context
   */
  private SamsungBadgeManager(Context context) {
    if(context == null) {
      String errorMessage = "Context passed to SamsungBadger constructor can't be null";
      Log.e(TAG, errorMessage);
      CrashReporter.log(errorMessage);
    }
    // Keeps the application context so the singleton does not hold on to an activity.
    this.context = context.getApplicationContext();
    // Probed once here. A provider that appears later is not seen.
    supported = isProviderAvailable();
  }
  
  /**
   * Checks if Samsung badge content provider is available in the current device
   * @return true if the provider can be queried, false otherwise
   */
  private final boolean isProviderAvailable() {
    Cursor cursor = null;
    boolean isAvailable = false;
    try {
      cursor = context.getContentResolver().query(BADGE_URI, null, null, null, null);
      isAvailable = cursor != null;
    } catch (Throwable t) {
    } finally {
      if(cursor != null) {
        cursor.close();
      }
    }
    return isAvailable;
  }
  
  /**
   * Gets a badger manager. Creates one for the given context
   * @param context The application context
   * @return a SamsungBadgerManager instance
   */
  public static SamsungBadgeManager getInstance(Context context) {
    if(instance == null) {
      instance = new SamsungBadgeManager(context);
    }
    return instance;
  }
  
  /**
   * Gets if Samsung badge is supported by the device
   * @return true if supported, false otherwise
   */
  public final boolean isSupported() {
    return supported;
  }
  
  /**
   * Sets the new badge count in the Samsung provider for
   * the given {@link Activity} class
   * @param activityClass The activity class
   * @param newCount The new count
   */
  public final void setBadgeCount(Class activityClass, int newCount) {
    // Skips the write when unsupported or when the count has not changed. The cached count changes
    // before the write, so a failed write is not retried for the same count.
    if(supported && newCount != badgeCount) {
      badgeCount = newCount;
    } else {
      return;
    }
    if(activityClass == null) {
      String errorMessage = "Class passed to setCUrrentBadgeCount can't be null";
      Log.e(TAG, errorMessage);
      CrashReporter.log(errorMessage);
    }
    ContentValues values = new ContentValues();
    values.put("package", context.getPackageName());
    values.put("class", activityClass.getName());
    values.put("badgecount", newCount);
    try {
      // Updates the existing row for this package and class, or inserts one. Errors are logged and
      // reported, not thrown.
      if( hasBadgeEntry(activityClass)) {        
        String packageName = context.getPackageName();
        String className = activityClass.getName();
        context.getContentResolver().update(BADGE_URI, values, "package = ? AND class = ?", new String[] { packageName, className });
      } else {
        context.getContentResolver().insert(BADGE_URI, values);
      }
    } catch(Throwable t) {
      Log.e(TAG, "Error while inserting or updating the badge. t" + t);
      CrashReporter.logException(t);
    }
  }
  
  /**
   * Checks if a badge was already created for the given {@link Activity} class
   * 
   * @param activityClass
   * @return true if badge was created, false otherwise
   */
  public boolean hasBadgeEntry(Class activityClass) {
    String[] projection = { "package", "class", "badgecount" };
    Cursor curGroups = null;
    try {
      curGroups = context.getContentResolver().query(BADGE_URI, projection, "package=?", new String[] { context.getPackageName() }, null);
    } catch (Throwable t) {
      Log.e(TAG, "Error while querying in order to check if badge was already created. t= " + t);
      CrashReporter.logException(t);
    }
    // A failed query reads as no entry, so the caller inserts.
    if (curGroups == null) {
      return false;
    }
    if (!curGroups.moveToFirst()) {
      curGroups.close();
      return false;
    }
    curGroups.close();
    return true;
  }
}
