package com.meldelix.wfframework.datamodel;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.meldelix.core.localstorage.preferences.SharedPreferencesCompat;
import com.meldelix.matching.avp;
import com.meldelix.wfframework.jni.WFBindings;

/**
 * These are Words With Friends user preferences.
 *
 */
public class WFUserPreferences {

  /** The user preferences file name. */
  public static final String USER_PREFERENCES_FILE = WFUserPreferences.class.getSimpleName();

  protected final SharedPreferences mSharedPreferences;

  /**
   * Non-configurable preference keys are ones that aren't exposed in the
   * preferences list on the Preferences screen.
   */
  interface NonConfigurablePreferenceKeys {
    /**
     * These string values are the keys on disk. Changing one makes existing installs fall back to
     * the getter's default.
     */
    String C2DM_REGISTRATION_ID = "C2dmRegistrationId2";
    String C2DM_REGISTRATION_NEXT_ATTEMPT_TIME = "C2dmRegistrationNextAttemptTime";
    String C2DM_REGISTRATION_FAILED_ATTEMPTS = "C2dmRegistrationFailedAttempts";
    String ADM_REGISTRATION_ID = "AdmRegistrationId";
    String ADM_REGISTRATION_NEXT_ATTEMPT_TIME = "AdmRegistrationNextAttemptTime";
    String ADM_REGISTRATION_FAILED_ATTEMPTS = "AdmRegistrationFailedAttempts";
    String LAST_SHOWN_GWF_RENAME_NOTIFICATION_TIME = "LastShownGWFRenameNotificationTime";
    String INSTALL_TIME = "InstallTime";
    /**
     * Only upgradeNotificationInterval reads this key.
     */
    @Deprecated
    String BACKGROUND_NOTIFICATION_INTERVAL_INDEX = "BackgroundNotificationIntervalIndex";
    String SESSION_COOKIE = "UserSessionCookie";
    String FRESH_INSTALL_COMPLETED = "FreshInstallCompleted";
    String FIRST_TIME_USER_EXPERIENCE_COMPLETED = "FirstTimeUserExperienceCompleted";
    String FIRST_TIME_SYNC_COMPLETED = "FirstTimeSyncCompleted";
    String USER_REPORTED_AS_PIRATE = "URAP";
  }

  /**
   * Configurable preference keys are ones that are exposed in the preferences
   * list on the Preferences screen.
   */
  public interface ConfigurablePreferenceKeys {
    /**
     * These string values are the stored keys, so the same rule applies: renaming one loses the
     * saved choice.
     */
    String OPTIONS_CATEGORY = "OptionsCategory";
    String OPTIONS_PREFERENCE_SCREEN = "OptionsPreferenceScreen";
    String SOUND_EFFECTS_VOLUME = "SoundEffectsVolume";
    String MUSIC_VOLUME = "MusicVolume";
    String VIBRATION_ENABLED = "VibrationEnabled";
    String MUSIC_ENABLED = "MusicEnabled";
    String SOUNDS_ENABLED = "SoundsEnabled";
    String FB_COGS_POSTING = "FacebookCOGSPosting";
    String LAPSER_BADGING_PN = "LapserBadgingPN";
    String TUTORIAL_ENABLED = "TutorialEnabled";
    String NOTIFICATIONS_ENABLED = "NotificationsEnabled";
    String SUGGESTED_FRIENDS_ENABLED = "SuggestedFriendsEnabled";
    String BACKGROUND_NOTIFICATION_INTERVAL = "BackgroundNotificationInterval";
    String NOTIFICATION_RINGTONE_URI = "NotificationRingtoneUri";
    String NOTIFICATION_VIBRATION_ENABLED = "NotificationVibrationEnabled";
    String PERFORMANCE_OPTIMIZATION_ENABLED = "PerformanceOptimizationEnabled";
  }

  /**
   * Constructor
   * @param context
   *   Context to access the stored preferences
   */
  public WFUserPreferences(Context context) {
    // The file name comes from the class's simple name, so renaming this class would read a new,
    // empty file and every getter would return its default. The field must be assigned before the
    // migration below, which reads from it.
    this.mSharedPreferences = context.getSharedPreferences(USER_PREFERENCES_FILE, Context.MODE_PRIVATE);

    //Migrate the old notification interval setting if needed
    upgradeNotificationInterval(context);
  }

  /**
   * Clears all user preferences
   */
  public void clear() {
    // Removes every key in this file, including install time and registration ids. Afterwards each
    // getter returns its default, and the old interval index is gone, so the migration has nothing
    // left to do.
    SharedPreferences.Editor editor = mSharedPreferences.edit();
    editor.clear();
    // All writes go through applyOrCommit, so the write strategy can be changed in one place.
    applyOrCommit(editor);
  }

  /**
   * Commit changes to shared preferences.
   * @param editor Shared preferences editor which has committed changes
   * pending.
   */
  protected static void applyOrCommit(final SharedPreferences.Editor editor) {
    SharedPreferencesCompat.apply(editor);
  }

  /**
   * Gets the sound effects volume out of 100.
   *
   * @return An integer value from 0-100, inclusive.
   */
  public int getSoundEffectsVolume() {
    // Defaults to 100 (full volume) when never set.
    return mSharedPreferences.getInt(ConfigurablePreferenceKeys.SOUND_EFFECTS_VOLUME, 100);
  }

  /**
   * Sets the sound effects volume out of 100.
   *
   * @param soundEffectsVolume An integer value from 0-100, inclusive.
   */
  public void setSoundEffectsVolume(int soundEffectsVolume) {
    SharedPreferences.Editor editor = mSharedPreferences.edit();
    // Stored as given. Nothing here clamps the value to 0-100.
    editor.putInt(ConfigurablePreferenceKeys.SOUND_EFFECTS_VOLUME, soundEffectsVolume);
    applyOrCommit(editor);
  }

  /**
   * Gets the music volume out of 100.
   *
   * @return An integer value from 0-100, inclusive.
   */
  public int getMusicVolume() {
    return mSharedPreferences.getInt(ConfigurablePreferenceKeys.MUSIC_VOLUME, 100);
  }

  /**
   * Sets the music volume out of 100.
   *
   * @param musicVolume An integer value from 0-100, inclusive.
   */
  public void setMusicVolume(int musicVolume) {
    SharedPreferences.Editor editor = mSharedPreferences.edit();
    editor.putInt(ConfigurablePreferenceKeys.MUSIC_VOLUME, musicVolume);
    applyOrCommit(editor);
  }

  /**
   * Vibration is enabled when this value is true.
   *
   * @return true if vibration is enabled, false otherwise.
   */
  public boolean isVibrationEnabled() {
    return mSharedPreferences.getBoolean(ConfigurablePreferenceKeys.VIBRATION_ENABLED, true);
  }

  /**
   * Sets whether or not vibration is enabled or not.
   *
   * @param vibrationEnabled true to enable vibration, false otherwise.
   */
  public void setVibrationEnabled(boolean vibrationEnabled) {
    SharedPreferences.Editor editor = mSharedPreferences.edit();
    editor.putBoolean(ConfigurablePreferenceKeys.VIBRATION_ENABLED, vibrationEnabled);
    applyOrCommit(editor);
  }

  /**
   * Music is enabled when this value is true.
   *
   * @return true if music is on, false otherwise.
   */
  public boolean isMusicEnabled() {
    return mSharedPreferences.getBoolean(ConfigurablePreferenceKeys.MUSIC_ENABLED, true);
  }

  /**
   * Sets whether music is enabled or not
   *
   * @param enabled whether music is enabled
   */
  public void setMusicEnabled(boolean enabled) {
    SharedPreferences.Editor editor = mSharedPreferences.edit();
    editor.putBoolean(ConfigurablePreferenceKeys.MUSIC_ENABLED, enabled);
    applyOrCommit(editor);
    // The preference is saved first and then passed to WFBindings. Both must change together, or
    // the stored value and the bound state disagree.
    WFBindings.setMusicEnabled(enabled);
  }

  /**
   * Sounds are enabled when this value is true.
   *
   * @return true if sounds are on, false otherwise.
   */
  public boolean isSoundsEnabled() {
    return mSharedPreferences.getBoolean(ConfigurablePreferenceKeys.SOUNDS_ENABLED, true);
  }

  /**
   * Sets whether sounds are enabled or not
   *
   * @param enabled whether sounds are enabled
   */
  public void setSoundsEnabled(boolean enabled) {
    SharedPreferences.Editor editor = mSharedPreferences.edit();
    editor.putBoolean(ConfigurablePreferenceKeys.SOUNDS_ENABLED, enabled);
    applyOrCommit(editor);
    // Same order as setMusicEnabled: save, then pass to WFBindings.
    WFBindings.setSoundEnabled(enabled);
  }

  /**
   * As written this always returns false, whatever the stored preference is.
   */
  public boolean shouldFacebookCOGSPostingSurface() {
    // any conditional checks of parameters should be placed here
    return false;
  }

  /**
   * Returns true if user has enabled facebook posting, false otherwise.
   * @return boolean
   */
  public boolean isFacebookCOGSPostingEnabled() {
    // Unlike most switches here, this one defaults to off.
    return (mSharedPreferences.getBoolean(ConfigurablePreferenceKeys.FB_COGS_POSTING, false));
  }

  /**
   * Sets the Facebook COGS posting user preference.
   * @param enabled true to enable FB COGS posting, false otherwise.
   */
  public void setFacebookCOGSPostingEnable(boolean enabled) {
    SharedPreferences.Editor editor = mSharedPreferences.edit();
    editor.putBoolean(ConfigurablePreferenceKeys.FB_COGS_POSTING, enabled);
    applyOrCommit(editor);
  }

  public boolean isLapserBadgingEnabled() {
    // Defaults to off when never set.
    return(mSharedPreferences.getBoolean(ConfigurablePreferenceKeys.LAPSER_BADGING_PN, false));
  }

  public void setLapserBadgingEnable(boolean enabled) {
    SharedPreferences.Editor editor = mSharedPreferences.edit();
    editor.putBoolean(ConfigurablePreferenceKeys.LAPSER_BADGING_PN, enabled);
    applyOrCommit(editor);
  }

  /**
   * Tutorial is enabled when this value is true.
   *
   * @return true if tutorial is enabled, false otherwise.
   */
  public boolean isTutorialEnabled() {
    return mSharedPreferences.getBoolean(ConfigurablePreferenceKeys.TUTORIAL_ENABLED, true);
  }

  /**
   * Sets whether or not tutorial is enabled.
   *
   * @param tutorialEnabled true to enable tutorial, false otherwise.
   */
  public void setTutorialEnabled(boolean tutorialEnabled) {
    SharedPreferences.Editor editor = mSharedPreferences.edit();
    editor.putBoolean(ConfigurablePreferenceKeys.TUTORIAL_ENABLED, tutorialEnabled);
    applyOrCommit(editor);
  }

  /**
   * Notifications are enabled when this value is true.
   *
   * @return true if notifications are enabled, false otherwise.
   */
  public boolean areNotificationsEnabled() {
    return mSharedPreferences.getBoolean(ConfigurablePreferenceKeys.NOTIFICATIONS_ENABLED, true);
  }

  /**
   * Sets whether or not notifications are enabled.
   *
   * @param enabled true to enable notifications, false otherwise.
   */
  public void setNotificationsEnabled(boolean enabled) {
    SharedPreferences.Editor editor = mSharedPreferences.edit();
    editor.putBoolean(ConfigurablePreferenceKeys.NOTIFICATIONS_ENABLED, enabled);
    applyOrCommit(editor);
  }

  /**
  * Returns the background interval to search for game updates in milliseconds.
  * @return The interval to search for game updates in milliseconds.
  */
  public long getBackgroundNotificationInterval() {
    // The value is stored as a String, so it must be parsed. The default of 300000 ms is 5
    // minutes. A stored string that is not a number makes parseLong throw NumberFormatException.
    return Long.parseLong(mSharedPreferences.getString(ConfigurablePreferenceKeys.BACKGROUND_NOTIFICATION_INTERVAL, "300000"));
  }

  /**
   * Converts the old index based notification interval setting to the new interval setting.
   * @param context
   */
  private void upgradeNotificationInterval(Context context) {
    //Only upgrade if new setting does not exist and the old setting is present
    if (!mSharedPreferences.contains(ConfigurablePreferenceKeys.BACKGROUND_NOTIFICATION_INTERVAL)
     && mSharedPreferences.contains(NonConfigurablePreferenceKeys.BACKGROUND_NOTIFICATION_INTERVAL_INDEX)) {
      // The old setting was an index into the options array. An index equal to the array length,
      // one past the last option, meant notifications were off. For example, with 3 options, index
      // 3 disables notifications, while indices 0-2 map to options[0..2]. Any other index is
      // ignored.
      int oldIndex = mSharedPreferences.getInt(NonConfigurablePreferenceKeys.BACKGROUND_NOTIFICATION_INTERVAL_INDEX, 0);
      int[] options = context.getResources().getIntArray(avp.notification_option_values);
      int length = options.length;
      if (oldIndex >= 0 && oldIndex < length) {
        // Writing the new key makes the contains() check fail on later constructions, so this
        // mapping runs once.
        setBackgroundNotificationInterval(options[oldIndex]);
      } else if (oldIndex == length) {
        setNotificationsEnabled(false);
        applyOrCommit(mSharedPreferences.edit().remove(NonConfigurablePreferenceKeys.BACKGROUND_NOTIFICATION_INTERVAL_INDEX));
      }
    }
  }

  /**
   * Set the background interval to search for game updates in milliseconds.
   */
  public void setBackgroundNotificationInterval(long intervalMS) {
    SharedPreferences.Editor editor = mSharedPreferences.edit();
    // Must stay a String write. getString on a key that holds a long throws ClassCastException.
    editor.putString(ConfigurablePreferenceKeys.BACKGROUND_NOTIFICATION_INTERVAL, String.valueOf(intervalMS));
    applyOrCommit(editor);
  }

  /**
  * Returns the notification ringtone preference.
  */
  public String getNotificationRingetoneUri() {
    // Null means the user has never chosen a ringtone.
    String value = mSharedPreferences.getString(ConfigurablePreferenceKeys.NOTIFICATION_RINGTONE_URI, null);
    if (value == null) {
      // The system default is saved on first read, so later reads return the stored value instead
      // of falling back again.
      value = Settings.System.DEFAULT_NOTIFICATION_URI.toString();
      setNotificationRingtoneUri(value);
    }
    return value;
  }

  /**
  * Sets the notification ringtone preference.
  */
  public void setNotificationRingtoneUri(String value) {
    SharedPreferences.Editor editor = mSharedPreferences.edit();
    editor.putString(ConfigurablePreferenceKeys.NOTIFICATION_RINGTONE_URI, value);
    applyOrCommit(editor);
  }

  /**
  * Returns the notification vibration preference.
  */
  public boolean isNotificationVibrationEnabled() {
    return mSharedPreferences.getBoolean(ConfigurablePreferenceKeys.NOTIFICATION_VIBRATION_ENABLED, true);
  }

  /**
  * Sets the notification vibration preference.
  */
  public void setNotificationVibrationEnabled(boolean value) {
    SharedPreferences.Editor editor = mSharedPreferences.edit();
    editor.putBoolean(ConfigurablePreferenceKeys.NOTIFICATION_VIBRATION_ENABLED, value);
    applyOrCommit(editor);
  }

  /**
  * Sets whether or not to show suggested friends on the friends screen.
  * @param enabled true to show the suggested friends, false otherwise.
  */
  public void setSuggestedFriendsEnabled(boolean enabled) {
    SharedPreferences.Editor editor = mSharedPreferences.edit();
    editor.putBoolean(ConfigurablePreferenceKeys.SUGGESTED_FRIENDS_ENABLED, enabled);
    applyOrCommit(editor);
  }

  public boolean isSuggestedFriendsEnabled() {
    // Defaults to shown.
    return mSharedPreferences.getBoolean(ConfigurablePreferenceKeys.SUGGESTED_FRIENDS_ENABLED, true);
  }
  /**
   * Sets whether or not the first time user experience has been completed or not.
   *
   * @param experienceCompleted true FTUE is complete, false otherwise.
   */
  public void setFirstTimeUserExperienceCompleted(boolean experienceCompleted) {
    SharedPreferences.Editor editor = mSharedPreferences.edit();
    editor.putBoolean(NonConfigurablePreferenceKeys.FIRST_TIME_USER_EXPERIENCE_COMPLETED, experienceCompleted);
    applyOrCommit(editor);
  }

  public void setFirstTimeUserExperienceCompletedAndCommit(boolean experienceCompleted) {
    SharedPreferences.Editor editor = mSharedPreferences.edit();
    editor.putBoolean(NonConfigurablePreferenceKeys.FIRST_TIME_USER_EXPERIENCE_COMPLETED, experienceCompleted);
    // commit() writes synchronously and returns only when the write has finished. Use this variant
    // when the flag must be on disk before the next step.
    editor.commit();
  }

  public void setUserSessionCookie(String cookie){
	  SharedPreferences.Editor editor = mSharedPreferences.edit();
	  editor.putString(NonConfigurablePreferenceKeys.SESSION_COOKIE, cookie);
	  // This also uses synchronous commit() instead of applyOrCommit, so the cookie is written
	  // before the method returns.
	  editor.commit();
  }

  public String getUserSessionCookie(){
	  // Null when no cookie has been stored.
	  return mSharedPreferences.getString(NonConfigurablePreferenceKeys.SESSION_COOKIE, null);
  }


  /**
   * Gets whether the first time user experience has been completed or not.
   *
   * @return true if it has been completed, false otherwise.
   */
  public boolean isFirstTimeUserExperienceCompleted() {
    return mSharedPreferences.getBoolean(NonConfigurablePreferenceKeys.FIRST_TIME_USER_EXPERIENCE_COMPLETED, false);
  }

  /**
   * Sets whether or not the fresh install flow has completed or not.
   *
   * @param freshInstallCompleted true if fresh install complete, false otherwise.
   */
  public void setFreshInstallCompleted(boolean freshInstallCompleted) {
    SharedPreferences.Editor editor = mSharedPreferences.edit();
    editor.putBoolean(NonConfigurablePreferenceKeys.FRESH_INSTALL_COMPLETED, freshInstallCompleted);
    applyOrCommit(editor);
  }

  /**
   * Gets whether the fresh install flow has been completed or not.
   *
   * @return true if it has been completed, false otherwise.
   */
  public boolean isFreshInstallCompleted() {
    return mSharedPreferences.getBoolean(NonConfigurablePreferenceKeys.FRESH_INSTALL_COMPLETED, false);
  }

  /**
   * Sets the last time a GWF rename notification was shown to the user.
   *
   * @param timeInMillis The last time a notification was shown in milliseconds.
   */
  public void setLastShownGWFRenameNotificationTime(long timeInMillis) {
    SharedPreferences.Editor editor = mSharedPreferences.edit();
    editor.putLong(NonConfigurablePreferenceKeys.LAST_SHOWN_GWF_RENAME_NOTIFICATION_TIME, timeInMillis);
    applyOrCommit(editor);
  }

  /**
   * Gets the last time a GWF rename notification was shown to the user.
   *
   * @return The last time a notification was shown in milliseconds.
   */
  public long getLastShownGWFRenameNotificationTime() {
    // 0 when never shown.
    return mSharedPreferences.getLong(NonConfigurablePreferenceKeys.LAST_SHOWN_GWF_RENAME_NOTIFICATION_TIME, 0);
  }

  /**
  * Sets the a value which tracks whether the sync flow has been completed or not.
  *
  * @param firstTimeSyncCompleted true if first time sync is complete, false otherwise.
  */
  public void setFirstTimeSyncCompleted(boolean firstTimeSyncCompleted) {
    SharedPreferences.Editor editor = mSharedPreferences.edit();
    editor.putBoolean(NonConfigurablePreferenceKeys.FIRST_TIME_SYNC_COMPLETED, firstTimeSyncCompleted);
    applyOrCommit(editor);
  }

  /**
  * Gets a value which tracks whether the sync flow has been completed or not.
  *
  * @return true if it has been completed, false otherwise.
  */
  public boolean isFirstTimeSyncCompleted() {
    return mSharedPreferences.getBoolean(NonConfigurablePreferenceKeys.FIRST_TIME_SYNC_COMPLETED, false);
  }

  /**
   * Gets whether performance optimizations are enabled. Defaults to true.
   */
  public boolean isPerformanceOptimizationEnabled(){
    // Defaults to enabled when never set.
    return mSharedPreferences.getBoolean(ConfigurablePreferenceKeys.PERFORMANCE_OPTIMIZATION_ENABLED, true);
  }

  /**
   * Sets whether or not performance optimizations are enabled or not.
   *
   * @param performanceOptimizationEnabled true to enable performance optimizations, false otherwise.
   */
  public void setPerformanceOptimizationEnabled(boolean performanceOptimizationEnabled) {
    SharedPreferences.Editor editor = mSharedPreferences.edit();
    editor.putBoolean(ConfigurablePreferenceKeys.PERFORMANCE_OPTIMIZATION_ENABLED, performanceOptimizationEnabled);
    applyOrCommit(editor);
  }

  /**
   * The user was reported as a pirate from any point in the game
   *
   * @return
   */
  public boolean wasUserReportedAsPirate() {
    return mSharedPreferences.getBoolean(NonConfigurablePreferenceKeys.USER_REPORTED_AS_PIRATE, false);
  }

  /**
   * Call with true if the user was reported as a pirate from any point in the game
   *
   * @param reportedAsPirate
   */
  public void setUserReportedAsPirate(boolean reportedAsPirate) {
    SharedPreferences.Editor editor = mSharedPreferences.edit();
    editor.putBoolean(NonConfigurablePreferenceKeys.USER_REPORTED_AS_PIRATE, reportedAsPirate);
    applyOrCommit(editor);
  }

  /**
   * Get stored c2dm registration id.
   */
  public String getC2dmRegistrationId() {
    // Null until a registration id has been stored.
    return mSharedPreferences.getString(NonConfigurablePreferenceKeys.C2DM_REGISTRATION_ID, null);
  }

  /**
   * Set c2dm registration id.
   *
   * @param registrationId The c2dm registration id (if successful).
   */
  public void setC2dmRegistrationId(String registrationId) {
    SharedPreferences.Editor editor = mSharedPreferences.edit();
    editor.putString(NonConfigurablePreferenceKeys.C2DM_REGISTRATION_ID, registrationId);
    applyOrCommit(editor);
  }

  /**
   * Get the time when the next c2dm registration refresh should be attempted. Used
   * to manage c2dm failure back-off logic.
   */
  public long getC2dmRegistrationNextAttemptTime() {
    // 0 when never set.
    return mSharedPreferences.getLong(NonConfigurablePreferenceKeys.C2DM_REGISTRATION_NEXT_ATTEMPT_TIME, 0);
  }

  /**
   * Set the time when the next c2dm registration refresh should be attempted. Used
   * to manage c2dm failure back-off logic.
   */
  public void setC2dmRegistrationNextAttemptTime(long c2dmNextAttempTime) {
    SharedPreferences.Editor editor = mSharedPreferences.edit();
    editor.putLong(NonConfigurablePreferenceKeys.C2DM_REGISTRATION_NEXT_ATTEMPT_TIME, c2dmNextAttempTime);
    applyOrCommit(editor);
  }

  /**
   * Get the number of c2dm failed attempts so far. Used to manage
   * c2dm failure back-off logic.
   */
  public int getC2dmRegistrationFailedAttempts() {
    // 0 when no failure has been recorded. The caller keeps the count; nothing here increments it.
    return mSharedPreferences.getInt(NonConfigurablePreferenceKeys.C2DM_REGISTRATION_FAILED_ATTEMPTS, 0);
  }

  /**
   * Set the number of c2dm failed attempts so far. Used to manage
   * c2dm failure back-off logic.
   */
  public void setC2dmRegistrationFailedAttempts(int c2dmFailedAttempts) {
    SharedPreferences.Editor editor = mSharedPreferences.edit();
    editor.putInt(NonConfigurablePreferenceKeys.C2DM_REGISTRATION_FAILED_ATTEMPTS, c2dmFailedAttempts);
    applyOrCommit(editor);
  }

  /**
   * Get stored adm registration id.
   */
  public String getADMRegistrationId() {
    // Null until a registration id has been stored.
    return mSharedPreferences.getString(NonConfigurablePreferenceKeys.ADM_REGISTRATION_ID, null);
  }

  /**
   * Set adm registration id.
   *
   * @param registrationId The adm registration id (if successful).
   */
  public void setADMRegistrationId(String registrationId) {
    SharedPreferences.Editor editor = mSharedPreferences.edit();
    editor.putString(NonConfigurablePreferenceKeys.ADM_REGISTRATION_ID, registrationId);
    applyOrCommit(editor);
  }

  /**
   * Get the time when the next adm registration refresh should be attempted. Used
   * to manage adm failure back-off logic.
   */
  public long getADMRegistrationNextAttemptTime() {
    // 0 when never set.
    return mSharedPreferences.getLong(NonConfigurablePreferenceKeys.ADM_REGISTRATION_NEXT_ATTEMPT_TIME, 0);
  }

  /**
   * Set the time when the next adm registration refresh should be attempted. Used
   * to manage adm failure back-off logic.
   */
  public void setADMRegistrationNextAttemptTime(long admNextAttempTime) {
    SharedPreferences.Editor editor = mSharedPreferences.edit();
    editor.putLong(NonConfigurablePreferenceKeys.ADM_REGISTRATION_NEXT_ATTEMPT_TIME, admNextAttempTime);
    applyOrCommit(editor);
  }

  /**
   * Get the number of adm failed attempts so far. Used to manage
   * adm failure back-off logic.
   */
  public int getADMRegistrationFailedAttempts() {
    // 0 when no failure has been recorded. The caller keeps the count.
    return mSharedPreferences.getInt(NonConfigurablePreferenceKeys.ADM_REGISTRATION_FAILED_ATTEMPTS, 0);
  }

  /**
   * Set the number of adm failed attempts so far. Used to manage
   * adm failure back-off logic.
   */
  public void setADMRegistrationFailedAttempts(int admFailedAttempts) {
    SharedPreferences.Editor editor = mSharedPreferences.edit();
    editor.putInt(NonConfigurablePreferenceKeys.ADM_REGISTRATION_FAILED_ATTEMPTS, admFailedAttempts);
    applyOrCommit(editor);
  }

  /**
   * Only set if this preference does not currently exist.
   */
  public void markInstallTimeAsNeeded() {
    // The first call wins. Later calls keep the original time, so it reflects the first run rather
    // than the latest launch.
    if (!mSharedPreferences.contains(NonConfigurablePreferenceKeys.INSTALL_TIME)) {
      SharedPreferences.Editor editor = mSharedPreferences.edit();
      editor.putLong(NonConfigurablePreferenceKeys.INSTALL_TIME, System.currentTimeMillis());
      applyOrCommit(editor);
    }
  }

  /**
   * Get the time elapsed since the install time. If the install has not been
   * marked yet, the time elapsed will be 0.
   */
  public long getTimeSinceInstall() {
    long now = System.currentTimeMillis();
    // When the install time is missing, the default is "now", so the result is 0 instead of the
    // full epoch time. For example, an install marked at 1,000 read at 4,000 gives 3,000 ms.
    return now - mSharedPreferences.getLong(NonConfigurablePreferenceKeys.INSTALL_TIME, now);
  }

}
