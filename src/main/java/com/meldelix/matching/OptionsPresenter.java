/*
 * Sets up the options preference screen and reacts to its changes. Callers run initModel, which
 * points the preference manager at the user preferences file, then initUi, which inflates the
 * preferences and attaches the listener classes in this package; initUi throws if initModel has
 * not run. The listeners call back into the apply and update methods here to push volumes to the
 * sound manager and rewrite the interval and ringtone summaries. setActivity must come before
 * initUi for the posting checkbox to get its listener.
 */
package com.meldelix.matching;

import android.app.Activity;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.text.TextUtils;

import com.meldelix.wfframework.datamodel.WFUserPreferences;
import com.meldelix.wfframework.ui.common.SeekBarPreference;

public class OptionsPresenter {
    protected final Context context;
    protected final OptionsPreferenceHost ui;
    /**
     * Used only by the posting checkbox path; when it is null at binding, that checkbox gets no
     * change listener.
     */
    protected Activity activity;
    private boolean modelInitialized = false;

    public OptionsPresenter(Context context, OptionsPreferenceHost ui) {

        // Only the application context is kept; it serves the string, resource and ringtone
        // lookups below.
        this.context = context.getApplicationContext();
        this.ui = ui;
    }

    public void setActivity(Activity newActivity) {
        activity = newActivity;
    }

    public void initModel() {
        PreferenceManager manager = ui.getPreferenceManager();
        // Must run before initUi so the inflated preferences read and write the user preferences
        // file rather than the default one.
        manager.setSharedPreferencesName(WFUserPreferences.USER_PREFERENCES_FILE);
        modelInitialized = true;
    }

    public int getOptionsResource() {
        return Layouts.options;
    }

    public void initUi() {
        if (!modelInitialized) {
            throw new IllegalStateException("You must initialize the model before the UI.");
        }

        ui.addPreferencesFromResource(XmlResources.options_preferences);
        bindPreferences();
    }

    protected void bindPreferences() {
        // Each lookup is null-checked, so a key missing from the preferences XML is simply
        // skipped.
        SeekBarPreference sfxVolumePref = (SeekBarPreference)ui.findPreference("SoundEffectsVolume");
        if (sfxVolumePref != null) {
            // The first row uses the first-tab background and the next one the middle background,
            // matching the list rows in SettingsListAdapter.
            sfxVolumePref.setRowBackground(Drawables.menupanel_list_item_first_tab_left);
            sfxVolumePref.setOnPreferenceChangeListener(new SoundEffectsVolumeListener(this));
        }

        SeekBarPreference musicVolumePref = (SeekBarPreference) ui.findPreference("MusicVolume");
        if (musicVolumePref != null) {
            musicVolumePref.setRowBackground(Drawables.menupanel_list_item_middle);
            musicVolumePref.setOnPreferenceChangeListener(new MusicVolumeListener(this));
        }

        CheckBoxPreference notificationsEnabledPref = (CheckBoxPreference)ui.findPreference("NotificationsEnabled");
        if (notificationsEnabledPref != null)
            notificationsEnabledPref.setOnPreferenceClickListener(new NotificationsClickListener(this, notificationsEnabledPref));

        Preference intervalPreference = ui.findPreference("BackgroundNotificationInterval");
        if (intervalPreference != null) {
            intervalPreference.setOnPreferenceChangeListener(new BackgroundIntervalListener(this, intervalPreference));
            // The summary is filled from the stored interval at bind time; later changes refresh
            // it through BackgroundIntervalListener.
            WFUserPreferences preferences = ManagerRegistry.getMergeManager().getUserPreferences();
            long intervalFrequency = preferences.getBackgroundNotificationInterval();
            updateIntervalSummary(intervalPreference, Long.toString(intervalFrequency));
        }

        Preference ringtonePreference = ui.findPreference("NotificationRingtoneUri");
        if (ringtonePreference != null) {
            ringtonePreference.setOnPreferenceChangeListener(new RingtoneChangeListener(this, ringtonePreference));
            ringtonePreference.setOnPreferenceClickListener(new RingtonePickClickListener(this));

            WFUserPreferences preferences = ManagerRegistry.getMergeManager().getUserPreferences();
            String uri = preferences.getNotificationRingetoneUri();
            updateRingtoneSummary(ringtonePreference, uri);
        }

        CheckBoxPreference vibrationPreference = (CheckBoxPreference)ui.findPreference("NotificationVibrationEnabled");
        if (vibrationPreference  != null)
            vibrationPreference.setOnPreferenceClickListener(new VibrationClickListener(this, vibrationPreference));

        CheckBoxPreference facebookCogsPostingPreference = (CheckBoxPreference)ui.findPreference("FacebookCOGSPosting");
        if (facebookCogsPostingPreference != null) {
            WFUserPreferences preferences = ManagerRegistry.getMergeManager().getUserPreferences();
            // When the option should not be shown it is removed from OptionsCategory inside
            // OptionsPreferenceScreen; if either container is missing it stays shown without a
            // listener.
            if (!preferences.shouldFacebookCOGSPostingSurface()) {
                PreferenceScreen postingScreen = (PreferenceScreen)ui.findPreference("OptionsPreferenceScreen");
                if (postingScreen != null) {
                    PreferenceCategory pc = (PreferenceCategory)postingScreen.findPreference("OptionsCategory");
                    if (pc != null) {
                        pc.removePreference(facebookCogsPostingPreference);
                    }
                }
            } else if (this.activity != null)  {
                facebookCogsPostingPreference.setOnPreferenceChangeListener(new FacebookPostingListener(this, facebookCogsPostingPreference));
            }
        }
    }

    protected void applyMusicVolume(Preference preference, int volume) {
        // Slider values are divided by 100, so 75 becomes 0.75.
        float volumeFloat = ((float) volume) / 100f;
        AppServices.getSoundManager().setMusicVolume(volumeFloat);
    }

    protected void applySoundEffectsVolume(Preference preference, int volume) {
        // Same scaling as the music volume.
        float volumeFloat = ((float) volume) / 100f;
        AppServices.getSoundManager().setSoundVolume(volumeFloat);
    }

    protected void updateIntervalSummary(Preference preference, String value) {
        // Parsed before the instant check, so a non-numeric value throws NumberFormatException in
        // both branches.
        final long frequency = Long.parseLong(value);

        // In instant mode the interval does not apply, so the preference is disabled.
        if (NotificationSettings.isInstant(context)) {
            // disable preference and set appropriate summary for instant background desirebility
            preference.setEnabled(false);
            preference.setSummary(AppStrings.options_list_item_notification_interval_description_instantly);
        } else {
            // Enabled again explicitly, since an earlier call may have disabled it.
            preference.setEnabled(true);

            // setup plurals and values for frequency
            int pluralsId;
            final long MSECINHOUR = 60 * 60 * 1000;
            final long MSECINMIN = 60 * 1000;
            int count;
            // The value is in milliseconds and is cut down to whole hours or minutes: 7,200,000
            // gives 2 hours, 5,400,000 gives 1 hour, 1,800,000 gives 30 minutes, and anything
            // under 60,000 gives 0 minutes.
            if (frequency >= MSECINHOUR) {
                pluralsId = Plurals.hours;
                count = (int)(frequency / MSECINHOUR);
            } else {
                pluralsId = Plurals.minutes;
                count = (int)(frequency / MSECINMIN); // just default to minutes if need to
            }

            // The plural word and the count string are both passed into the frequency summary
            // format.
            String countPlural = context.getResources().getQuantityString(pluralsId, count);
            preference.setSummary(
                    context.getString(
                            AppStrings.options_list_item_notification_interval_description_frequently,
                            String.valueOf(count),
                            countPlural
                    )
            );
        }
    }

    protected void updateRingtoneSummary(Preference preference, String uri) {
        String summary;
        if (TextUtils.isEmpty(uri)) {
            // when user selects no ringtone this can be cleared so just set to silent
            summary = context.getString(AppStrings.options_list_item_notification_ringtone_silent);
        } else {
            // A URI that no ringtone can be resolved from yields the unknown summary; otherwise
            // the ringtone's own title is shown.
            Uri ringtoneUri = Uri.parse(uri);
            Ringtone ringtone = RingtoneManager.getRingtone(context, ringtoneUri);

            if (ringtone == null) {
                summary = context.getString(AppStrings.options_list_item_notification_ringtone_unknown);
            } else {
                summary = ringtone.getTitle(context);
            }
        }

        preference.setSummary(summary);
    }
}
