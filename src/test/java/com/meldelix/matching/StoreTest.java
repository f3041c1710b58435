package com.meldelix.matching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldelix.matching.ui.store.MWFStoreActivity;
import com.meldelix.matching.ui.store.MWFStoreFragment;
import com.meldelix.matching.ui.store.MWFStoreView;
import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.jni.WFBindings;
import com.meldelix.wfframework.ui.store.StoreFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/**
 * The store, started as the app starts it (StartApp.App), with the game server's stand-in behind
 * "ServerUrl" and the billing services' stand-ins (which never take money); ann is a returning player
 * whose saved session is restored (no sign-in runs).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.App.class)
public class StoreTest
{
   private MWFStoreActivity activity;
   private MWFStoreFragment store;

   @Before
   public void signIn() throws Exception
   {
      WFUser user = new WFUser(StartApp.server.addUser("ann@example.com", "Ann", "secret"), "Ann");
      user.setEncodedAuthentication("ann@example.com", "secret");
      ManagerRegistry.getAccountManager().setCurrentUser(user, true);
   }

   @After
   public void stopServer()
   {
      StoreType.current = AppSkuType.GooglePlayStoreFree;
      StartApp.server.stop();
   }

   /** The store lists the coin packs and the coin items with their coin prices, and the user's coins. */
   @Test
   public void showsCatalogueAndCoins() throws Exception
   {
      openStore();
      assertEquals(4, store.storeView.adapter.getCount());
      assertTrue(texts(row("com.meldelix.matching.coinpack.1")).contains("Bag of Coins"));
      assertTrue(texts(row("hint")).contains("Hint\n"));
      assertTrue(texts(row("hint")).contains("20\n"));
      assertTrue(texts(row("shuffle")).contains("30\n"));
      assertEquals("100", coins());
   }

   /** A game opened before the store knows the coin cost of a coin item. */
   @Test
   public void gameKnowsCoinCostsBeforeTheStoreOpens() throws Exception
   {
      AdsTest.openGame();
      waitFor(() -> WFBindings.getCoinProductCoinCost("hint") == 20);
   }

   /** Google Play answers the purchase of a coin pack unpaid: the store says so, no coins come. */
   @Test
   public void googlePlayPurchaseEndsUnpaid() throws Exception
   {
      openStore();
      buyFirstPack();
      assertEquals("100", coins());
   }

   /** The Amazon Appstore answers unpaid as well. */
   @Test
   public void amazonPurchaseEndsUnpaid() throws Exception
   {
      StoreType.current = AppSkuType.AmazonAppstoreFree;
      openStore();
      buyFirstPack();
   }

   /** Unlocking with enough coins takes the cost on the server and gives the user the item. */
   @Test
   public void unlockWithEnoughCoins() throws Exception
   {
      openStore();
      tap("hint");
      ShadowDialog.getLatestDialog().findViewById(ResourceIds.store_coinproduct_unlock_dialog_ok).performClick();
      waitFor(() -> "80".equals(coins()));
      assertTrue(StoreFragment.getPurchasedProductIds().contains("hint"));
   }

   /** With too few coins the unlock dialog says so and the server is not asked. */
   @Test
   public void unlockWithTooFewCoins() throws Exception
   {
      openStore();
      ManagerRegistry.getAccountManager().getCurrentUser().setCoin(10);
      tap("shuffle");
      Dialog unlock = ShadowDialog.getLatestDialog();
      unlock.findViewById(ResourceIds.store_coinproduct_unlock_dialog_ok).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      assertTrue(unlock.isShowing());
      assertTrue(dialogText(DialogId.StoreFragment_CoinsInsufficient).contains(
            activity.getString(AppStrings.error_message_store_coins_insufficient_message)));
   }

   /** Opened with the network off, the store shows its watch-to-earn offer with the offer's image; a tap plays the ad. */
   @Test
   public void offlineStoreShowsTheWatchToEarnOfferAndATapPlaysIt() throws Exception
   {
      shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
      activity = Robolectric.buildActivity(MWFStoreActivity.class).setup().get();
      MWFStoreView view = (MWFStoreView) ((MWFStoreFragment) activity.getRootFragment()).storeView;
      waitFor(() -> view.panelContainer.getVisibility() == View.VISIBLE);
      assertTrue(view.panelContainer.getBackground() instanceof BitmapDrawable);

      view.incentiveView.performClick();
      waitFor(() -> AdsTest.tracked("w2eDismissed"));
      assertTrue(AdsTest.tracked("w2eDisplayed"));
   }

   private void openStore() throws Exception
   {
      activity = Robolectric.buildActivity(MWFStoreActivity.class).setup().get();
      store = (MWFStoreFragment) activity.getRootFragment();
      waitFor(() -> store.storeView.adapter != null && position("hint") >= 0
            && position("com.meldelix.matching.coinpack.1") >= 0 && "100".equals(coins()));
   }

   private void buyFirstPack() throws Exception
   {
      tap("com.meldelix.matching.coinpack.1");
      waitFor(() -> dialog(DialogId.StoreFragment_CoinPackPurchaseError) != null);
      assertTrue(dialogText(DialogId.StoreFragment_CoinPackPurchaseError).contains(
            activity.getString(AppStrings.error_message_store_purchase_not_completed_message)));
   }

   /** The store list's position of the item of this id (a bundle's store id), or -1. */
   private int position(String id)
   {
      for (int i = 0; i < store.storeView.adapter.getCount(); i++)
      {
         StoreItem item = store.storeView.adapter.getStoreItem(i);
         if (id.equals(item instanceof CoinBundle ? ((CoinBundle) item).getStoreId() : item.getProductId()))
            return store.storeView.getHeaderViewsCount() + i;
      }
      return -1;
   }

   private View row(String id)
   {
      return store.storeView.getAdapter().getView(position(id), null, store.storeView);
   }

   private void tap(String id)
   {
      store.storeView.performItemClick(row(id), position(id), store.storeView.getItemIdAtPosition(position(id)));
   }

   private String coins()
   {
      View bar = activity.getSupportActionBar().getCustomView();
      return ((TextView) bar.findViewById(R.id.num_coins)).getText().toString();
   }

   private DialogFragment dialog(DialogId id)
   {
      return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog" + id.dialogOrdinal());
   }

   private String dialogText(DialogId id)
   {
      DialogFragment dialog = dialog(id);
      assertNotNull(id.name(), dialog);
      return texts(dialog.getDialog().getWindow().getDecorView());
   }

   private static String texts(View view)
   {
      if (view instanceof TextView)
         return ((TextView) view).getText() + "\n";
      StringBuilder all = new StringBuilder();
      if (view instanceof ViewGroup)
         for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            all.append(texts(((ViewGroup) view).getChildAt(i)));
      return all.toString();
   }

   /** Runs the main looper until the condition holds; the server answers on other threads. */
   private static void waitFor(Callable<Boolean> condition) throws Exception
   {
      for (int i = 0; i < 500; i++)
      {
         shadowOf(Looper.getMainLooper()).idle();
         if (Boolean.TRUE.equals(condition.call()))
            return;
         Thread.sleep(10);
      }
      throw new AssertionError("timed out");
   }
}
