/*
 * Checks the settings list of MWFGameListActivity, the screens its rows open, the options and
 * terms screens, and the sort order of lapsed friends. Before each test a local GameServerStandIn
 * server is started and its URL is stored as the ServerUrl preference. Ann is added on that server
 * and becomes the current user with her credentials set. After each test the server stops. Screens
 * are built with Robolectric and checked through their shadows, and the help and legal pages are
 * also fetched straight from the server over HTTP.
 */
package com.meldelix.matching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.meldelix.matching.server.GameServerStandIn;
import com.meldelix.matching.ui.gamelist.MWFGameListActivity;
import com.meldelix.wfframework.datamodel.WFAppConfig;
import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.datamodel.WFUserPreferences;
import com.meldelix.wfframework.ui.common.SeekBarPreference;
import com.meldelix.wfframework.ui.common.TermsOfServiceActivity;
import com.meldelix.wfframework.ui.news.NewsView;
import com.meldelix.wfframework.ui.settings.OptionsActivity;
import com.meldelix.wfframework.ui.settings.SettingsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Scanner;

/**
 * The settings panel and the screens it opens, with the app started as the host starts it and
 * the game server's stand-in behind the "ServerUrl" setting.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest
{
   private GameServerStandIn server;

   @Before
   public void startServer() throws Exception
   {
      server = new GameServerStandIn().start(0);
      PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("ServerUrl", server.getUrl()).commit();
      WFUser user = new WFUser(server.addUser("ann@example.com", "Ann", "secret"), "Ann");
      // The email and password registered on the server are set on the user object itself.
      user.setEncodedAuthentication("ann@example.com", "secret");
      ManagerRegistry.getAccountManager().setCurrentUser(user, true);
   }

   @After
   public void stopServer()
   {
      server.stop();
   }

   /** Each row of the game list's settings page opens its screen; the news row opens the news. */
   @Test
   public void eachSettingsRowOpensItsScreen()
   {
      MWFGameListActivity activity = Robolectric.buildActivity(MWFGameListActivity.class).setup().get();
      // Idling the main looper lets the fragments attach before SettingsFragment is looked up.
      shadowOf(Looper.getMainLooper()).idle();
      SettingsFragment settings = (SettingsFragment) activity.findFragmentByClass(SettingsFragment.class);
      ListView list = (ListView) settings.getView().findViewById(R.id.settings_list);
      ActivityRegistry registry = ActivityRegistry.getInstance();
      // Entry i is the screen that row i must start. null marks the news row, which expands in
      // place and starts nothing.
      Class<?>[] screens = { registry.getStoreActivity(), OptionsActivity.class,
            registry.getUserAccountSettingsActivity(), registry.getHelpActivity(), null, registry.getLegalActivity() };
      // The row count must match the array, so a row added to or removed from the list fails here
      // rather than shifting the checks.
      assertEquals(screens.length, list.getCount());

      for (int position = 0; position < screens.length; position++)
      {
         list.performItemClick(null, position, list.getItemIdAtPosition(position));
         // getNextStartedActivity removes the intent it returns, so each row's check sees only the
         // intent from its own click.
         Intent started = shadowOf(activity).getNextStartedActivity();
         if (screens[position] == null)
         {
            assertEquals(null, started);
            assertTrue(NewsView.isExpanded(settings.newsView));
            assertEquals(View.VISIBLE, settings.newsContainer.getVisibility());
            assertEquals(AppSettings.getNewsUrl(activity),
                  shadowOf(NewsView.getContentView(settings.newsView)).getLastLoadedUrl());
            // Back pressed while the news is open is consumed by the fragment and collapses the
            // news container.
            assertTrue(settings.handleBackPressed());
            assertEquals(View.GONE, settings.newsContainer.getVisibility());
         }
         else
         {
            assertEquals(screens[position].getName(), started.getComponent().getClassName());
            // Building the started screen from its intent checks that it can set itself up and
            // show its window.
            assertTrue(Robolectric.buildActivity(screens[position].asSubclass(Activity.class), started).setup().get().getWindow().getDecorView().isShown());
         }
      }
   }

   /** The news row shows the news count as its badge, and binding it doesn't make the list redraw again. */
   @Test
   public void newsRowShowsTheCountWithoutRedrawingTheList()
   {
      // news_count is saved before the activity is built, so the settings list reads 3 when it
      // binds.
      WFAppConfig.saveConfig(Collections.<String, Object>singletonMap("news_count", 3));
      MWFGameListActivity activity = Robolectric.buildActivity(MWFGameListActivity.class).setup().get();
      SettingsFragment settings = (SettingsFragment) activity.findFragmentByClass(SettingsFragment.class);
      ListView list = (ListView) settings.getView().findViewById(R.id.settings_list);
      final int[] redraws = { 0 };
      list.getAdapter().registerDataSetObserver(new DataSetObserver()
      {
         @Override
         public void onChanged()
         {
            redraws[0]++;
         }
      });
      // Position 4 is the news row, as in eachSettingsRowOpensItsScreen. getView is called
      // directly so the observer catches any change the binding itself triggers.
      View news = list.getAdapter().getView(4, null, list);
      assertEquals("3", ((TextView) news.findViewById(R.id.settings_list_item_icon_badge)).getText().toString());
      assertEquals(0, redraws[0]);
   }

   /** Lapsed friends sort by games together, then the longest unplayed first; two without a date are equal. */
   @Test
   public void lapsedFriendsSortByGamesThenLastPlayed()
   {
      LapsedUserEntry few = new LapsedUserEntry(null, null, 1);
      LapsedUserEntry many = new LapsedUserEntry(null, null, 5);
      LapsedUserEntry undated = new LapsedUserEntry(null, null, 1);
      LapsedUserEntry dated = new LapsedUserEntry(null, null, 1);
      // Only dated has a last-played date. few, dated and undated share a count of 1, and many has
      // 5.
      dated.lastPlayed = new Date(1000L);
      List<LapsedUserEntry> entries = Arrays.asList(few, dated, many, undated);
      Collections.sort(entries);
      // many goes first with 5 games. Among the three with 1 game, the two undated entries come
      // before dated. few stays ahead of undated because they compare equal and Collections.sort
      // is stable.
      assertEquals(Arrays.asList(many, few, undated, dated), entries);
      assertEquals(0, undated.compareTo(few));
   }

   /** A volume set on the options screen is in the user preferences file when the screen opens again. */
   @Test
   public void optionsChangeIsKeptAfterRestart()
   {
      ActivityController<OptionsActivity> first = Robolectric.buildActivity(OptionsActivity.class).setup();
      SeekBarPreference music = (SeekBarPreference) first.get().findPreference("MusicVolume");
      // A separate SeekBar set to 40 is passed to the preference's stop-tracking handler, which
      // saves its progress as if the user had released the slider.
      SeekBar slider = new SeekBar(first.get());
      slider.setProgress(40);
      music.onStopTrackingTouch(slider);
      // The first activity goes through pause, stop and destroy before a second one is built, so
      // the value must come back from stored preferences.
      first.pause().stop().destroy();

      OptionsActivity second = Robolectric.buildActivity(OptionsActivity.class).setup().get();
      // The default of -1 makes a missing key fail rather than match.
      assertEquals(40, second.getPreferenceManager().getSharedPreferences().getInt("MusicVolume", -1));
      assertEquals(40, new WFUserPreferences(second).getMusicVolume());
   }

   /** Help and legal load the server's help and legal pages. */
   @Test
   public void helpAndLegalShowTheServersPages() throws Exception
   {
      assertEquals("Help", pageTitle(ActivityRegistry.getInstance().getHelpActivity()));
      assertEquals("Legal", pageTitle(ActivityRegistry.getInstance().getLegalActivity()));
   }

   private String pageTitle(Class<? extends Activity> screen) throws Exception
   {
      BaseFragmentActivity activity = (BaseFragmentActivity) Robolectric.buildActivity(screen).setup().get();
      String url = shadowOf(((BaseWebFragment) activity.getRootFragment()).webView).getLastLoadedUrl();
      // The screens must load from the configured server's /jumps/ path; the URL is passed as the
      // failure message.
      assertTrue(url, url.startsWith(server.getUrl() + "/jumps/"));
      HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
      assertEquals(200, connection.getResponseCode());
      try (InputStream in = connection.getInputStream())
      {
         // The \A delimiter matches only at the start of input, so next() returns the whole body.
         String page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
         // Keeps only the text inside the h1 element, and (?s) lets the dots match across lines. A
         // multi-line body containing <h1>Help</h1> gives Help. Without an h1 the body comes back
         // unchanged.
         return page.replaceAll("(?s).*<h1>(.*)</h1>.*", "$1");
      }
   }

   /** The terms can be accepted once their page has loaded, and the caller gets OK back. */
   @Test
   public void acceptingTheTermsReturnsOk()
   {
      TermsOfServiceActivity activity = Robolectric.buildActivity(TermsOfServiceActivity.class).setup().get();
      WebView page = (WebView) activity.findViewById(R.id.terms_of_service_content);
      View accept = activity.findViewById(R.id.terms_of_service_accept);
      // The query string is cut off, so only the server URL and path are compared.
      assertEquals(server.getUrl() + "/jumps/terms_of_service", shadowOf(page).getLastLoadedUrl().split("\\?")[0]);
      assertEquals(View.GONE, accept.getVisibility());

      // Robolectric's web view loads nothing, so the page-finished callback is invoked by hand
      // before the accept button is clicked.
      shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
      accept.performClick();

      assertTrue(activity.isFinishing());
      assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
   }
}
