package com.meldelix.matching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldelix.matching.server.GameServerStandIn;
import com.meldelix.matching.ui.store.MWFStoreActivity;
import com.meldelix.matching.ui.store.MWFStoreFragment;
import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.ui.store.StoreFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/**
 * The store, started as the app starts it, with the game server's stand-in behind "ServerUrl"
 * and the billing services' stand-ins (which never take money).
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest
{
   private GameServerStandIn server;
   private MWFStoreActivity activity;
   private MWFStoreFragment store;

   @Before
   public void signIn() throws Exception
   {
      server = new GameServerStandIn().start(0);
      PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("ServerUrl", server.getUrl()).commit();
      WFUser user = new WFUser(server.addUser("ann@example.com", "Ann", "secret"), "Ann");
      user.setEncodedAuthentication("ann@example.com", "secret");
      ManagerRegistry.getAccountManager().setCurrentUser(user, true);
   }

   @After
   public void stopServer()
   {
      StoreType.current = AppSkuType.GooglePlayStoreFree;
      server.stop();
   }

   /** The store lists the stand-in's coin packs and shows the user's coins in the action bar. */
   @Test
   public void showsCatalogueAndCoins() throws Exception
   {
      openStore();
      assertEquals(2, store.storeView.adapter.getCount());
      assertEquals("com.meldelix.matching.coinpack.1",
            ((CoinBundle) store.storeView.adapter.getStoreItem(0)).getStoreId());
      assertEquals("100", coins());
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
      store.storeView.onCoinProductSelected(product("hint"));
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
      store.storeView.onCoinProductSelected(product("shuffle"));
      Dialog unlock = ShadowDialog.getLatestDialog();
      unlock.findViewById(ResourceIds.store_coinproduct_unlock_dialog_ok).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      assertTrue(unlock.isShowing());
      assertTrue(dialogText(DialogId.StoreFragment_CoinsInsufficient).contains(
            activity.getString(AppStrings.error_message_store_coins_insufficient_message)));
   }

   private void openStore() throws Exception
   {
      activity = Robolectric.buildActivity(MWFStoreActivity.class).setup().get();
      store = (MWFStoreFragment) activity.getRootFragment();
      waitFor(() -> store.storeView.adapter != null && store.storeView.adapter.getCount() > 0
            && ManagerRegistry.getFriendManager().packs != null && "100".equals(coins()));
   }

   private void buyFirstPack() throws Exception
   {
      int row = store.storeView.getHeaderViewsCount();
      store.storeView.performItemClick(null, row, store.storeView.getItemIdAtPosition(row));
      waitFor(() -> dialog(DialogId.StoreFragment_CoinPackPurchaseError) != null);
      assertTrue(dialogText(DialogId.StoreFragment_CoinPackPurchaseError).contains(
            activity.getString(AppStrings.error_message_store_purchase_not_completed_message)));
   }

   private CoinProduct product(String id)
   {
      for (CoinProduct product : ManagerRegistry.getFriendManager().packs)
         if (product.getProductId().equals(id))
            return product;
      throw new AssertionError(id);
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
