/*
 * Configures the matching game on top of AppSettings by filling the hooks the base class calls:
 * activity classes, managers, fragment factory, dialog style, URLs, resource ids, SKU type and ad
 * switches. On creation it installs a crash handler unless the connector's
 * "crashreporter-disabled" flag is on, runs the base start-up, then arms native crash detection in
 * the cache directory and replays one leftover ".report" file into the crash reporter. Most ad
 * switches depend on the network manager being online, and experiment values drive the
 * cross-promotion switches and ad targeting. A static block loads the "game" native library, which
 * setupNativeCrashDetection needs.
 */
package com.meldelix.matching.app;

import android.os.Build;

import com.meldelix.core.util.FileUtils;
import com.meldelix.matching.R;
import com.meldelix.matching.StoreType;
import com.meldelix.matching.GameDataProvider;
import com.meldelix.matching.ConfigLoadTask;
import com.meldelix.matching.CrashReportListener;
import com.meldelix.matching.GameExperiments;
import com.meldelix.matching.MWFGameManager;
import com.meldelix.matching.ImageDrawableFactory;
import com.meldelix.matching.ItemCatalog;
import com.meldelix.matching.UserLapsedDialogStyler;
import com.meldelix.matching.AppServices;
import com.meldelix.matching.AppSettings;
import com.meldelix.matching.AppSkuType;
import com.meldelix.matching.ManagerRegistry;
import com.meldelix.matching.ActivityRegistry;
import com.meldelix.matching.FragmentFactory;
import com.meldelix.matching.GameCounter;
import com.meldelix.matching.NetworkMonitor;
import com.meldelix.matching.PirateReporter;
import com.meldelix.matching.GameServiceClient;
import com.meldelix.matching.SoundManager;
import com.meldelix.matching.AlertDialogStyle;
import com.meldelix.matching.CrashReporter;
import com.meldelix.matching.CrashHandler;
import com.meldelix.matching.ui.game.MWFGameActivity;
import com.meldelix.matching.ui.game.MWFTutorialActivity;
import com.meldelix.matching.ui.gamelist.MWFGameListActivity;
import com.meldelix.matching.ui.launch.MWFMainActivity;
import com.meldelix.matching.ui.store.MWFStoreActivity;
import com.meldelix.matching.ui.user.MWFUserLapsedActivity;
import com.meldelix.sdk.mobileads.AdTargetingValue;
import com.meldelix.sdk.mobileads.MeldelixAdsManager;
import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class MWFApplication extends AppSettings {
    private static final String PRESTITIAL_AD_HOC_CONFIG_KEY = "zade-prestitial";

	/**
	 * Built once per application instance, but only handed to CrashReporter in onCreate when the
	 * flag allows it.
	 */
	private final CrashHandler crashHandler = new CrashReportListener(this);
	
    /**
     * Reports a crash to the tracking service.
     * @param appSettings MWFApplication instance
     * @param enable Whether the crash is reported as fatal.
     */
    public static void setReportingEnabled(MWFApplication appSettings, boolean enable) {
        // Delegates to the private reportCrash, so true is tracked with "1" in the fatal field and
        // false with "2".
        appSettings.reportCrash(enable);
    }
    
    @Override
	public void onCreate() {
		// The handler is set before super.onCreate so that crashes during base start-up already
		// reach it; when the flag is on, no handler from this class is installed.
		if (!(AppServices.getFacebookConnector().isEnabled("crashreporter-disabled"))) {
            /** Registers the crash handler */
            CrashReporter.getInstance().setCrashHandler(crashHandler);
		}
		super.onCreate();
		// Runs after the base start-up has finished, so scanning and replaying old reports happens
		// only once the rest of the app is set up.
		checkPendingCrashReports();
	}
	
    @Override
    protected void registerActivities() {
    	// Tell the ActivityRegistry what activities should be launched
    	ActivityRegistry appRegistry = ActivityRegistry.getInstance();
    	appRegistry.setGameListActivity(MWFGameListActivity.class);
    	appRegistry.setMainActivity(MWFMainActivity.class);
    	appRegistry.setGameActivity(MWFGameActivity.class);
    	// The same game activity class serves both as the game screen and as the game entry point.
    	appRegistry.setGameEntryActivity(MWFGameActivity.class);
    	appRegistry.setFtueActivity(MWFTutorialActivity.class);
    	appRegistry.setStoreActivity(MWFStoreActivity.class);
    	appRegistry.setUserLapsedActivity(MWFUserLapsedActivity.class);
    }

    @Override
    protected void registerManagers() {
        // Tell the ManagerRegistry what managers this app needs
        ManagerRegistry.register(new MWFGameManager());
        ManagerRegistry.register(new NetworkMonitor());
        ManagerRegistry.register(new GameCounter(true, true, false));
        ManagerRegistry.register(new GameServiceClient());
        ManagerRegistry.register(new ItemCatalog());
        ManagerRegistry.register(new ImageDrawableFactory());
    }

    @Override
    protected FragmentFactory createFragmentFactory() {
    	return new GameDataProvider();
    }

    @Override
    protected void loadConfiguration() {
        // The base configuration loads first, then the app's own ConfigLoadTask is started with
        // the sound manager and no arguments.
        super.loadConfiguration();

        // execute the configuration load task
        SoundManager soundManager = AppServices.getSoundManager();
        new ConfigLoadTask(this, soundManager).start(new Void[0]);
    }

	@Override
	protected String getCustomDatabasePath() {
		return null;
	}

	@Override
	protected String getDatabaseName() {
		return 	"wf_database.sqlite";
	}

	@Override
	protected String getConfigUrl() {
		// Server-backed pages share one pattern: the server base URL plus a "/jumps/..." path,
		// passed through formatUrl.
		return formatUrl(getServerBaseUrl() +
		"/jumps/config");
	}

	@Override
	protected int getGameTypeId() {
		return 3;
	}

	@Override
	public String getSupportUrl() {
		return formatUrl(getServerBaseUrl() +
		"/jumps/support");
	}

	@Override
	public String getTermsOfServiceUrl() {
		return formatUrl(getServerBaseUrl() +
		"/jumps/terms_of_service");
	}

	@Override
	public String getLoginMoreInfoUrl() {
		return formatUrl(getServerBaseUrl() +
		"/jumps/login_more_info");
	}

	@Override
	public String getWithFriendsUrl() {
		return "http://zyngawithfriends.com/";
	}

	@Override
	protected String getGameWebsiteUrl() {
		return "http://matchingwithfriends.com/";
	}

	@Override
	protected String getNewsUrl() {
		return formatUrl(getServerBaseUrl() +
		"/jumps/news");
	}

	@Override
	protected String getUpgradeUrl(boolean forMarketUpgrade) {
		// True picks the "market_upgrade" path and false picks "force_upgrade"; both are built
		// from the same server base.
		return forMarketUpgrade ? formatUrl(getServerBaseUrl() + "/jumps/market_upgrade") : formatUrl(getServerBaseUrl() + "/jumps/force_upgrade");
	}

    @Override
    protected String getApplicationName() {
        return getString(R.string.application_name);
    }

    @Override
	protected String getNoAdsSku() {
        return "mwf_no_ads_android";
    }

	@Override
	protected String getFacebookPageUrl() {
		return "http://www.facebook.com/MatchingWithFriends";
	}

    @Override
	protected List<String> getAdditionalFeatures() {
		return super.getAdditionalFeatures();
	}

    @Override
	protected boolean isFeatureEnabled() {
		return false;
	}

    @Override
	protected void onAppStart() {
		super.onAppStart();
	}

    @Override
    protected void setupDialogs()
    {
        super.setupDialogs();
        // The listener field is filled before the style becomes the default, so every
        // WFNewAlertDialogFragment created afterwards uses UserLapsedDialogStyler.
        AlertDialogStyle alertDialogListener = new AlertDialogStyle();
        alertDialogListener.listener = new UserLapsedDialogStyler();
        WFNewAlertDialogFragment.setDefaultStyle(alertDialogListener);
        GameExperiments.doNothing();
    }

    @Override
    public AppSkuType getSkuType() {
    	AppSkuType skuType;
    	// A paid Play Store build reports the paid SKU only when checkPirateStatus returns false,
    	// and the free Play Store SKU otherwise; every other store type, the listed free ones
    	// included, passes through unchanged.
    	switch (StoreType.current) {
    	case GooglePlayStorePaid:
    		if (!PirateReporter.checkPirateStatus()) {
    			skuType = AppSkuType.GooglePlayStorePaid;
    		} else {
    			skuType = AppSkuType.GooglePlayStoreFree;
    		}
    		break;
    	case AmazonAppstoreFree:
    	case GooglePlayStoreFree:
    		skuType = StoreType.current;
    		break;
    	default:
    		skuType = StoreType.current;
    	}
        return skuType;
    }

    static {
        // Runs at class initialization, before any instance exists, so the native
        // setupNativeCrashDetection can be bound when onCreate calls it.
        System.loadLibrary("game");
    }

    @Override
    protected int getGameDataResource() {
        return R.raw.game;
    }

    @Override
    protected int getAdDataResource() {
        return R.raw.ad;
    }

    @Override
    protected int getAndroidDataResource() {
        return R.raw.android;
    }

	@Override
    protected String getActiveGameCountKey() {
        return "matching-game-active-game-count";
    }

	@Override
    protected String getLastActiveAtKey() {
        return "matching-game-last-active-at";
    }

	@Override
    public boolean isStartupAdEnabled() {
    	return false;
    }

	@Override
    public boolean isExitAdEnabled() {
        return false;
    }

	@Override
    public boolean isPrestitialEnabled() {
        // Prestitials need both a connection and the "zade-prestitial" flag, while interstitials
        // and banners below need only a connection.
        return !ManagerRegistry.getNetworkManager().isOffline() && AppServices.getFacebookConnector().isEnabled(
            PRESTITIAL_AD_HOC_CONFIG_KEY);
    }

	@Override
    public boolean isInterstitialEnabled() {
        return !ManagerRegistry.getNetworkManager().isOffline();
    }

	@Override
    public boolean isBannerEnabled() {
        return !ManagerRegistry.getNetworkManager().isOffline();
    }

    @Override
    public boolean isGameListXpromoShown() {
        // Showing the game-list cross-promotion also requires being online, whereas
        // isXpromoEnabled checks only the experiment.
        return GameExperiments.isGameListXpromoEnabled() && !ManagerRegistry.getNetworkManager().isOffline();
    }

    @Override
    public boolean isXpromoEnabled() {
        return GameExperiments.isGameListXpromoEnabled();
    }

    @Override
    public boolean isSecondaryXpromoEnabled() {
        return GameExperiments.isXpromoSecondaryEnabled();
    }

    @Override
    protected String getLegaleseUrl() {
    	// With a German default locale the result is the base path, then "/de_DE", then
    	// "/support/MWF_Legalese.php"; with a null suffix the locale segment is left out.
    	StringBuffer url = new StringBuffer("http://www.zyngawithfriends.com/mwithfriends");
    	String locale = getLocaleSuffix();
        if (locale != null) {
        	url.append('/').append(locale);
        }
        url.append("/support/MWF_Legalese.php");
        return url.toString();
    }

    /**
     * Process-wide and false until setDebugEnabled is called; it is not tied to any instance.
     */
    private static boolean debugEnabled;

    public static void setDebugEnabled(boolean isEnabled) {
        debugEnabled = isEnabled;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

	@Override
	protected void updateAdTargeting() {
		super.updateAdTargeting();

		// Targeting is added only once the ads manager has started; the key is "experiment." plus
		// the experiment field name, so a field name "x" gives "experiment.x".
		if (MeldelixAdsManager.wasStarted()) {
			MeldelixAdsManager.addGlobalTargetingParameter("experiment." + GameExperiments.getZadeFieldName(), new AdTargetingValue(GameExperiments.getZadeValue()));
		}
	}
	
    public static native void setupNativeCrashDetection(String cacheDir);
    
	private void reportCrash(boolean fatal) {
		// Stays "Unknown" if the package lookup throws, so a crash is still counted without a
		// version.
		String version = "Unknown";
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			// do nothing
		}
		// Counted under performance/error/crash with app version, OS release, an empty field, "1"
		// for fatal or "2" otherwise, and the device model.
		AppServices.getTracker().trackCount("performance", "error", "crash", 
				version, Build.VERSION.RELEASE, "", fatal ? "1" : "2"
				, Build.MODEL, false
			);
	}

	private void checkPendingCrashReports() {
		/* Need to check if we had any crashes and create proper crash reports*/
		String cacheDir = getCacheDir().getAbsolutePath();
		// Native detection is pointed at the cache directory before that directory is scanned for
		// earlier reports.
		setupNativeCrashDetection(cacheDir);
		try {
			File dir = new File(cacheDir);
			if (dir.exists() && dir.isDirectory()) {
				String files[] = dir.list();
				// Only the first ".report" file is handled per launch: it is counted as non-fatal,
				// replayed, deleted, and the loop stops, leaving any others for later launches.
				// Any Throwable during the scan is swallowed so start-up continues.
				for (int i = 0; i < files.length; i++) {
					if (files[i].endsWith(".report")) {
						reportCrash(false);
						readCrashReport(cacheDir + "/" + files[i]);
						new File(dir, files[i]).delete();
						break;
					}
				}
			}
		} catch(Throwable e) {

		}
	}
	
	public void readCrashReport(String filePath) {
		File crashReport = new File(filePath);
		if (crashReport != null && crashReport.exists()) {
			String logLines = FileUtils.readTextFile(crashReport);
			if (logLines != null) {
				// The file holds stack lines followed by a title after the last "|", and the title
				// keeps that "|". For "a\nb|Boom" the stack is "a\nb" and the title is "|Boom".
				int exceptionStartPoint = logLines.lastIndexOf("|");
				String crashTitle = logLines.substring(exceptionStartPoint);
				String stackTrace = logLines.substring(0, exceptionStartPoint);
				int pos;
				// Each pass removes one line. A leading newline is dropped without logging, a
				// non-empty line is logged, and a last piece with no newline is logged and ends
				// the loop. "a\n\nb" logs "a" and then "b".
				while (!(stackTrace.isEmpty())) {
					pos = stackTrace.indexOf('\n');
					if (pos == -1) {
						CrashReporter.log(stackTrace);
						stackTrace = "";
					}
					if (pos == 0) {
						stackTrace = stackTrace.substring(pos + 1);
					}
					if (pos > 0) {
						String stringNative = stackTrace.substring(0, pos);
						CrashReporter.log(stringNative);
						int init = pos + 1;
						stackTrace = stackTrace.substring(init);
					}
				}
				//Fake exception so that we can submit it to the crash reporter
				Exception exception = new RuntimeException(crashTitle);
				CrashReporter.logException(exception);
			}
		}
	}
	
    protected String getLocaleSuffix() {
    	String suffix = null;
    	// Only the default locale's language is used, plus its country for Chinese. zh-CN gives no
    	// suffix, zh-TW gives "zh_TW", and other Chinese countries leave the suffix null.
    	Locale locale = Locale.getDefault();
    	if (locale != null) {
    		String lang = locale.getLanguage();
    		if (lang != null) {
    			if (Locale.CHINESE.getLanguage().equals(lang)) {
    				String country = locale.getCountry();
    				if (Locale.SIMPLIFIED_CHINESE.getCountry().equals(country)) {
    					suffix = null; // no locale suffix for zh-CN
    				} else if (Locale.TRADITIONAL_CHINESE.getCountry().equals(country)) {
    					suffix = "zh_TW";
    				}
    			} else if (Locale.GERMAN.getLanguage().equals(lang)) {
        			suffix = "de_DE";
        		} else if (lang.contains("es")) {
        			suffix = "es_ES";
        		} else if (Locale.FRENCH.getLanguage().equals(lang)) {
        			suffix = "fr_FR";
        		} else if (Locale.ITALIAN.getLanguage().equals(lang)) {
        			suffix = "it_IT";
        		} else if (Locale.JAPANESE.getLanguage().equals(lang)) {
        			suffix = "ja_JA";
        		} else if (Locale.KOREAN.getLanguage().equals(lang)) {
        			suffix = "ko_KR";
        		} else {
        			suffix = null;
        		}
    		} else {
    			suffix = null;
    		}
    	} else {
    		suffix = null;
    	}
    	return suffix;
    }
}
