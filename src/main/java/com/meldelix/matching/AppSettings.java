package com.meldelix.matching;

import android.content.Context;

import com.meldelix.sdk.mobileads.MeldelixAdsManager;
import com.meldelix.wfframework.ui.chat.ChatActivity;
import com.meldelix.wfframework.ui.common.CoppaTermsOfServiceActivity;
import com.meldelix.wfframework.ui.common.GenericWebViewActivity;
import com.meldelix.wfframework.ui.common.HelpActivity;
import com.meldelix.wfframework.ui.common.LegalActivity;
import com.meldelix.wfframework.ui.common.TermsOfServiceActivity;
import com.meldelix.wfframework.ui.common.UserAccountSupportActivity;
import com.meldelix.wfframework.ui.common.WebsiteActivity;
import com.meldelix.wfframework.ui.contactlist.ContactListActivity;
import com.meldelix.wfframework.ui.facebook.FacebookContactListActivity;
import com.meldelix.wfframework.ui.gamelist.GameCreateActivity;
import com.meldelix.wfframework.ui.gifts.GiftInboxActivity;
import com.meldelix.wfframework.ui.login.GWFSyncActivity;
import com.meldelix.wfframework.ui.login.UserLoginActivity;
import com.meldelix.wfframework.ui.settings.OptionsActivity;
import com.meldelix.wfframework.ui.settings.UserAccountSettingsActivity;
import com.meldelix.wfframework.ui.user.UserSearchActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: when the host creates it, it sets up the app's services, its fragment factory,
 * the screens and managers it registers, loads the config from the game server, and sets up the
 * dialogs, starts the ads SDK and sets its targeting, through steps that the app's own
 * application class fills in.
 */
public abstract class AppSettings extends AdConfig {

    public static AppSettings getInstance() {
        return (AppSettings) AdConfig.getInstance();
    }

    /**
     * The product id in the "SessionKey" setting, or null; the store leaves out the pack of it.
     */
    public static String getSessionKey(Context context) {
        return AppServices.getAppContext().getSetting("SessionKey", null);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppServices.getVibrationManager().initVibrator(this);
        FragmentFactory.setInstance(createFragmentFactory());
        registerFrameworkActivities();
        registerActivities();
        registerManagers();
        AppServices.getFacebookConnector().initialize(this, getFacebookAppId(), getLoginOptions());
        loadConfiguration();
        setupDialogs();
        MeldelixAdsManager.start(this);
        updateAdTargeting();
        onAppStart();
    }

    /**
     * The framework's screens that the app's registerActivities leaves to it.
     */
    private void registerFrameworkActivities() {
        ActivityRegistry registry = ActivityRegistry.getInstance();
        registry.setHelpActivity(HelpActivity.class);
        registry.setLegalActivity(LegalActivity.class);
        registry.setWebsiteActivity(WebsiteActivity.class);
        registry.setUserAccountSupportActivity(UserAccountSupportActivity.class);
        registry.setGenericWebActivity(GenericWebViewActivity.class);
        registry.setTermsOfServiceActivity(TermsOfServiceActivity.class);
        registry.setCoppaTermsOfServiceActivity(CoppaTermsOfServiceActivity.class);
        registry.setGameCreateActivity(GameCreateActivity.class);
        registry.setUserSearchActivity(UserSearchActivity.class);
        registry.setFacebookContactsActivity(FacebookContactListActivity.class);
        registry.setContactListActivity(ContactListActivity.class);
        registry.setOptionsActivity(OptionsActivity.class);
        registry.setChatActivity(ChatActivity.class);
        registry.setGiftInboxActivity(GiftInboxActivity.class);
        registry.setLoginActivity(UserLoginActivity.class);
        registry.setUserAccountSettingsActivity(UserAccountSettingsActivity.class);
        registry.setGWFSyncActivity(GWFSyncActivity.class);
    }

    /** The app's id at Facebook: the setting "FacebookAppId" (the Facebook stand-in takes any). */
    protected String getFacebookAppId() {
        return AppServices.getAppContext().getSetting("FacebookAppId", getPackageName());
    }

    protected abstract void registerActivities();

    protected abstract void registerManagers();

    protected abstract FragmentFactory createFragmentFactory();

    protected void loadConfiguration() {
    }

    protected void setupDialogs() {
    }

    protected void updateAdTargeting() {
    }

    /**
     * Sets the alarm of the background sync.
     */
    protected void onAppStart() {
        SyncScheduler.getInstance().scheduleNext(this);
    }

    /**
     * The game server's address: the setting "ServerUrl".
     */
    protected String getServerBaseUrl() {
        return AppServices.getAppContext().getConfigValue("ServerUrl", "http://localhost");
    }

    /**
     * A game-server page's URL for this game: the URL with the game's type id.
     */
    protected String formatUrl(String url) {
        return url + (url.contains("?") ? "&" : "?") + "game_type_id=" + getGameTypeId();
    }

    protected List<String> getAdditionalFeatures() {
        return new ArrayList<String>();
    }

    protected abstract String getCustomDatabasePath();

    protected abstract String getDatabaseName();

    protected abstract String getConfigUrl();

    protected abstract int getGameTypeId();

    public abstract String getSupportUrl();

    public abstract String getTermsOfServiceUrl();

    public abstract String getLoginMoreInfoUrl();

    public abstract String getWithFriendsUrl();

    protected abstract String getGameWebsiteUrl();

    protected abstract String getNewsUrl();

    protected abstract String getUpgradeUrl(boolean forMarketUpgrade);

    protected abstract String getApplicationName();

    protected abstract String getNoAdsSku();

    protected abstract String getFacebookPageUrl();

    protected abstract boolean isFeatureEnabled();

    protected abstract int getGameDataResource();

    protected abstract int getAndroidDataResource();

    protected abstract String getActiveGameCountKey();

    protected abstract String getLastActiveAtKey();

    /**
     * This game's key in a Facebook user's per-game maps (last_active_at_times,
     * active_game_counts): its game type.
     */
    public String getUserClass() {
        return String.valueOf(getGameTypeId());
    }

    protected abstract String getLegaleseUrl();

    /**
     * The URL of a game-server page by its name: the server's "/jumps/" page for this game.
     */
    public static String buildUrl(Context context, String page) {
        AppSettings app = getInstance();
        return app.formatUrl(app.getServerBaseUrl() + "/jumps/" + page);
    }

    public static String getHelpPage(Context context) {
        return "support";
    }

    public static String getHelpAnchor(Context context) {
        return "";
    }

    public static String getLegalPage(Context context) {
        return "legal";
    }

    public static String getTermsOfServiceUrl(Context context) {
        return getInstance().getTermsOfServiceUrl();
    }

    public static String getWebsiteUrl(Context context) {
        return getInstance().getGameWebsiteUrl();
    }

    public static String getUserAccountSupportUrl(Context context) {
        return getInstance().getLoginMoreInfoUrl();
    }

    public static String getNewsUrl(Context context) {
        return getInstance().getNewsUrl();
    }
}
