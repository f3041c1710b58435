package com.meldelix.matching;

import android.app.Activity;

import com.meldelix.sdk.installtracker.InstallTracker;
import android.app.Application;
import android.content.Context;

import com.meldelix.sdk.installtracker.InstallTracker;
import com.meldelix.wfframework.datamodel.WFAppConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Scanner;
import java.util.regex.Pattern;

/**
 * The application object as the app's parts reach it from anywhere, with its ad switches.
 * There is one: the application that the host creates (AppSettings, MWFApplication).
 */
public abstract class AdConfig extends Application {

    private static AdConfig instance;

    protected AdConfig() {
        instance = this;
    }

    public static AdConfig getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public abstract AppSkuType getSkuType();

    private JSONObject adData;

    /** The app's ad data file (res/raw): its ad slots and the watch-to-earn settings, as JSON. */
    protected abstract int getAdDataResource();

    private JSONObject adData() {
        if (adData == null) {
            Scanner scanner = new Scanner(getResources().openRawResource(getAdDataResource()), "UTF-8");
            try {
                adData = new JSONObject(scanner.useDelimiter("\\A").next());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            } finally {
                scanner.close();
            }
        }
        return adData;
    }

    public String getPrimaryBannerSlot() { return adData().optString("primary_banner_slot", null); }

    public String getSecondaryBannerSlot() { return adData().optString("secondary_banner_slot", null); }

    public String getInterstitialSlot() { return adData().optString("interstitial_slot", null); }

    public String getPrestitialAdSlot() { return adData().optString("prestitial_slot", null); }

    public String getIncentivizedAdSlot() { return adData().optString("incentivized_slot", null); }

    /** The store's watch-to-earn placement. */
    public String getPlacementId() { return adData().optString("placement_id", null); }

    public boolean isIncentivized() { return adData().optBoolean("incentivized"); }

    public boolean isFilterEnabled() { return adData().optBoolean("filter_enabled"); }

    /** The watch-to-earn offers the store may show, when filtering is on. */
    public OfferFilter getFilter() { return new OfferFilter(adData().optString("filter", "")); }

    public static class OfferFilter {
        private final Pattern pattern;

        OfferFilter(String regex) {
            pattern = Pattern.compile(regex);
        }

        public boolean matches(String offerId) {
            return offerId != null && pattern.matcher(offerId).matches();
        }
    }

    /** The game list's optional rows, each on when the server's config turns it on. */
    public boolean isInstabotEnabled() { return WFAppConfig.isEnabled("instabot"); }

    public boolean isIncentivizedAdEnabled() { return WFAppConfig.isEnabled("incentivized_ad"); }

    public boolean isDailyChallengeEnabled() { return WFAppConfig.isEnabled("daily_challenge"); }

    public boolean isDailyChallengeActive() { return WFAppConfig.isEnabled("daily_challenge_active"); }

    public boolean isInlineXpromoEnabled() { return WFAppConfig.isEnabled("inline_xpromo"); }

    public boolean isSuggestedFriendsEnabled() { return WFAppConfig.isEnabled("suggested_friends"); }

    public boolean isLeaderboardEnabled() { return WFAppConfig.isEnabled("leaderboard"); }
    public boolean isFirstLoadActionEnabled() { return WFAppConfig.isEnabled("first_load_action"); }

    /** The game list asks now and then for a review when the server's config turns it on. */
    public boolean isRatePromptEnabled() { return WFAppConfig.isEnabled("rate_prompt"); }

    /** The app's page in the store that it was installed from, where the user reviews it. */
    public String getReviewUrl() {
        if (getSkuType().getInstallationSource() == InstallationSource.AmazonAppstore) {
            return "https://www.amazon.com/gp/mas/dl/android?p=" + getPackageName();
        }
        return "https://play.google.com/store/apps/details?id=" + getPackageName();
    }

    /** The lapsed friends' tiles show a letter's value when the server's config turns it on. */
    public static boolean isLetterValueEnabled() { return WFAppConfig.isEnabled("letter_values"); }

    public boolean isMissionsEnabled() { return WFAppConfig.isEnabled("missions"); }

    public boolean isChallengesEnabled() { return WFAppConfig.isEnabled("challenges"); }

    /** The multi-friend invite (MFS): on when the server's config turns it on; its limits count request dialogs shown. */
    public boolean isMfsEnabled() { return WFAppConfig.isEnabled("mfs_enabled"); }

    public boolean isMfsFbConnectEnabled() { return WFAppConfig.isEnabled("mfs_fb_connect_enabled"); }

    public boolean isMfsBatchEnabled() { return WFAppConfig.isEnabled("mfs_batch_enabled"); }

    public int getMfsBatchLimit() { return getMfsLimit("mfs_batch_limit", 50); }

    public int getMfsRewardViewLimit() { return getMfsLimit("mfs_reward_view_limit", 3); }

    public int getMfsViewThreshold() { return getMfsLimit("mfs_view_threshold", 3); }

    public int getMfsAbandonmentViewLimit() { return getMfsLimit("mfs_abandonment_view_limit", 3); }

    public int getMfsDialogViewLimit() { return getMfsLimit("mfs_dialog_view_limit", 3); }

    private static int getMfsLimit(String key, int defaultValue) {
        Object value = WFAppConfig.get(key);
        return (value instanceof Number) ? ((Number) value).intValue() : defaultValue;
    }

    /** The app's name, as the launcher shows it. */
    public static String getGameName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static AppSkuType getAppSkuType(AdConfig config) {
        return config.getSkuType();
    }

    /**
     * The SKU of the app the activity runs in; its installation source picks the billing service.
     */
    public static AppSkuType getConfig(Activity activity) {
        return getAppSkuType((AdConfig) activity.getApplication());
    }

    /**
     * The Facebook permissions a login from the game screens asks for: the profile (with the email
     * address) and the friends who play.
     */
    /** User tracking goes to the install tracker, keyed by the app's package. */
    public boolean isTrackingEnabled() {
        return true;
    }

    public boolean isEnabled() {
        return isTrackingEnabled();
    }

    public InstallTracker getTracker() {
        return InstallTracker.getInstance(this);
    }

    public String getTrackingKey() {
        return getPackageName();
    }

    public String getSource() {
        return getTrackingKey();
    }

    /** The id of this app on the install tracker's networks. */
    public int getNetworkId() {
        return 0;
    }

    public static String getLoginOptions() {
        return "email,user_friends";
    }

    /**
     * A game was created on the create screen: it becomes the open game. True when there is a game
     * to show, so that the caller opens the game screen; a game that still waits for a random
     * opponent (no model) stays in the game list.
     */
    public boolean handleGameCreated(Activity activity, boolean autoMatching, GameModel game) {
        if (game == null) {
            return false;
        }
        ManagerRegistry.getGameManager().setCurrentGame(game);
        return true;
    }

    /** The config's patch download runs only when the device has a connection. */
    public static boolean isPatchingAllowed(Context context) {
        return NetworkUtils.isConnected(context);
    }

    public abstract boolean isStartupAdEnabled();

    public abstract boolean isExitAdEnabled();

    public abstract boolean isPrestitialEnabled();

    public abstract boolean isInterstitialEnabled();

    /**
     * The interstitial's settings from the server config; null when the config has none.
     */
    public Object getInterstitialConfig() { return WFAppConfig.get("interstitial"); }

    public abstract boolean isBannerEnabled();

    public abstract boolean isGameListXpromoShown();

    public abstract boolean isXpromoEnabled();

    public abstract boolean isSecondaryXpromoEnabled();
}
