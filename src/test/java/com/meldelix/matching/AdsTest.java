/*
 * Robolectric tests of the app's ad placements, run through the real app class StartApp.App.
 * Before each test it signs in as ann and waits until the app config holds an "interstitial"
 * entry. After each test it stops the server and writes false for the prestitial and watch-to-earn
 * keys. Results are read mostly from EventTracker log lines matched by tracked, plus the game list
 * fragment's ad container, rows and prestitial session id. openGameList and openGame build the
 * screens and poll with InvitesAndGiftsTest.await until the app's asynchronous work catches up.
 */
package com.meldelix.matching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meldelix.wfframework.datamodel.WFAppConfig;
import com.meldelix.wfframework.jni.WFBindings;
import com.meldelix.wfframework.ui.gamelist.GameListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * The app's ads, through its own ad code, answered by the ads SDK stand-in that the app starts; the
 * app runs against the game-server stand-in, whose config turns the game's interstitial on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.App.class)
public class AdsTest {

    @Before
    public void signIn() throws Exception {
        StartApp.signIn("ann");
        // The config arrives some time after sign-in, so each test starts only once it is present.
        InvitesAndGiftsTest.await(new Callable<Boolean>() {
            public Boolean call() {
                return WFAppConfig.get("interstitial") != null;
            }
        });
    }

    @After
    public void stopServer() {
        StartApp.server.stop();
        // The config is kept for the process; the next test starts without the settings.
        WFAppConfig.saveConfig(Collections.<String, Object>singletonMap("zade-prestitial", false));
        WFAppConfig.saveConfig(Collections.<String, Object>singletonMap("incentivized_ad", false));
    }

    /**
     * Looks only at the EventTracker tag. The trailing comma in the pattern makes the event name
     * match a whole field: "w2eDisplayed" matches "ad_tracking, w2eDisplayed, ..." but not
     * "ad_tracking, w2eDisplayedAgain, ...".
     */
    static boolean tracked(String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventTracker")) {
            if (item.msg.contains("ad_tracking, " + event + ",")) {
                return true;
            }
        }
        return false;
    }

    private static BaseFragmentActivity openGameList() throws Exception {
        // setup drives the activity through create, start and resume. The list fragment can appear
        // after that, so the loop below polls for it.
        final BaseFragmentActivity activity = (BaseFragmentActivity) Robolectric
                .buildActivity(ActivityRegistry.getInstance().getGameListActivity()).setup().get();
        InvitesAndGiftsTest.await(new Callable<Boolean>() {
            public Boolean call() {
                return activity.findFragmentByClass(GameListFragment.class) != null;
            }
        });
        return activity;
    }

    @Test
    public void gameListBannerLoadsAndSlidesIn() throws Exception {
        BaseFragmentActivity activity = openGameList();
        GameListFragment list = (GameListFragment) activity.findFragmentByClass(GameListFragment.class);
        assertEquals(View.VISIBLE, list.getAdContainer().getVisibility());
        // Exactly one child means one banner view was added to the container.
        assertEquals(1, list.getAdContainer().getChildCount());
        assertTrue(tracked("displayedBanner"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void gameListShowsThePrestitialOnceLoaded() throws Exception {
        // The server's config turns the prestitial on.
        WFAppConfig.saveConfig(Collections.<String, Object>singletonMap("zade-prestitial", true));
        BaseFragmentActivity activity = openGameList();
        // These three checks test only that each event was logged, not their order.
        assertTrue(tracked("attemptPrestitial"));
        assertTrue(tracked("displayedPrestitial"));
        assertTrue(tracked("dismissedPrestitial"));
        GameListFragment list = (GameListFragment) activity.findFragmentByClass(GameListFragment.class);
        // After the prestitial is dismissed, the fragment keeps no prestitial session id.
        assertEquals(null, GameListFragment.getPrestitialSessionId(list));
    }

    @Test
    public void gameListWatchToEarnRowShowsTheOfferATapPlaysItThenTheRowShowsNone() throws Exception {
        // The server's config turns the watch-to-earn offer on.
        WFAppConfig.saveConfig(Collections.<String, Object>singletonMap("incentivized_ad", true));
        BaseFragmentActivity activity = openGameList();
        final GameListFragment fragment = (GameListFragment) activity.findFragmentByClass(GameListFragment.class);
        // Waits for the prompt event before looking for the offer row.
        InvitesAndGiftsTest.await(new Callable<Boolean>() {
            public Boolean call() {
                return tracked("w2ePrompt");
            }
        });
        int row = InvitesAndGiftsTest.awaitRow(fragment, ListItemType.INCENTIVIZED_AD);
        ListView listView = InvitesAndGiftsTest.findListView(fragment.getView());
        // A null convertView makes the adapter build a fresh row, so the text read is what the
        // adapter binds now.
        View offer = listView.getAdapter().getView(row, null, listView);
        assertEquals(GameListFragment.getIncentivizedAd(fragment).getOfferText(),
                ((TextView) offer.findViewById(ResourceIds.game_list_item_offer_text)).getText().toString());
        // The row index serves as both position and id of the click.
        listView.performItemClick(offer, row, row);
        InvitesAndGiftsTest.await(new Callable<Boolean>() {
            public Boolean call() {
                return tracked("w2eDismissed");
            }
        });
        assertTrue(tracked("w2eDisplayed"));
        assertFalse(tracked("w2eFailed"));
        // The offer is used.
        row = InvitesAndGiftsTest.awaitRow(fragment, ListItemType.INCENTIVIZED_AD);
        // The offer row stays in the list but is hidden once used.
        assertEquals(View.GONE, listView.getAdapter().getView(row, null, listView).getVisibility());
    }

    @Test
    public void gameOpenedFromTheListShowsItsInterstitialWhenTheEngineAsks() throws Exception {
        Activity activity = openGame();

        // The engine asks for the ad at a game's moment.
        WFBindings.showAd(true, false);
        // Dismissal is the last event to wait for; the attempt and display checks follow it.
        InvitesAndGiftsTest.await(new Callable<Boolean>() {
            public Boolean call() {
                return tracked("dismissedInterstitial");
            }
        });
        assertTrue(tracked("attemptInterstitial"));
        assertTrue(tracked("displayedInterstitial"));
        assertFalse(activity.isFinishing());
    }

    /** Opens a new game against bob from its row in the game list, as a tap does. */
    static Activity openGame() throws Exception {
        ConfigurationInfo gles2 = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in the upper 16 bits, so 0x20000 reports OpenGL
        // ES 2.0 to the game screen being built.
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        // bob and the game are created before the list opens, so the list holds a game row to tap.
        InvitesAndGiftsTest.createGame(StartApp.server.addUser("bob", "Bob", "secret"));

        // The game's row in the list opens the game.
        final BaseFragmentActivity list = openGameList();
        final GameListFragment fragment = (GameListFragment) list.findFragmentByClass(GameListFragment.class);
        int row = InvitesAndGiftsTest.awaitRow(fragment, ListItemType.GAME_CELL);
        ListView listView = InvitesAndGiftsTest.findListView(fragment.getView());
        listView.performItemClick(listView.getAdapter().getView(row, null, listView), row, row);
        // A one-element array lets the anonymous Callable hand the intent back, since captured
        // locals must be effectively final.
        final Intent[] open = new Intent[1];
        InvitesAndGiftsTest.await(new Callable<Boolean>() {
            public Boolean call() {
                // getNextStartedActivity removes the intent it returns from the shadow's queue.
                open[0] = shadowOf(list).getNextStartedActivity();
                return open[0] != null;
            }
        });
        // Robolectric records started activities without launching them, so the game activity is
        // built here from the class named in the intent, with that intent.
        Activity activity = Robolectric.buildActivity(Class.forName(open[0].getComponent().getClassName()).asSubclass(Activity.class), open[0]).setup().get();
        assertEquals(ActivityRegistry.getInstance().getGameActivity(), activity.getClass());
        return activity;
    }
}
