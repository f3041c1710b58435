/*
 * Runs the store screen. reloadStore asks the friend manager's data loader for coin packs, coin
 * products and packages, and asks the account manager for user data. Callback objects pass each
 * result to a show method, which stores the list and calls refreshViews. refreshViews merges the
 * three lists, marks owned items and closes the loading dialog. A selection either buys through
 * the billing helper or requests product details from the server. A finished purchase reloads user
 * data, and a cancelled or failed one shows an error dialog. Load errors appear only while no coin
 * packs or products have arrived.
 */
package com.meldelix.wfframework.ui.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import com.meldelix.matching.AppStrings;
import com.meldelix.matching.BillingError;
import com.meldelix.matching.BillingFragment;
import com.meldelix.matching.CoinBundle;
import com.meldelix.matching.CoinPack;
import com.meldelix.matching.CoinProduct;
import com.meldelix.matching.DialogId;
import com.meldelix.matching.ErrorCode;
import com.meldelix.matching.ManagerRegistry;
import com.meldelix.matching.R;
import com.meldelix.matching.ResultCallback2;
import com.meldelix.matching.StoreBillingStatusRunnable;
import com.meldelix.matching.StoreCoinPackCallback;
import com.meldelix.matching.StoreCoinProductCallback;
import com.meldelix.matching.StoreCoinProductPackageCallback;
import com.meldelix.matching.StoreDataLoader;
import com.meldelix.matching.StoreItem;
import com.meldelix.matching.StoreItemSelectionListener;
import com.meldelix.matching.StoreLoadingDialogRunnable;
import com.meldelix.matching.StoreUnlockCallback;
import com.meldelix.matching.StoreUserDataCallback;
import com.meldelix.matching.StoreUserDataRefreshCallback;
import com.meldelix.matching.ThreadMode;
import com.meldelix.matching.UiThread;
import com.meldelix.wfframework.datamodel.WFInventoryItem;
import com.meldelix.wfframework.datamodel.WFUserData;
import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The store: lists the coin packs (bought with money through the billing manager), the coin
 * products (unlocked with the user's coins on the server) and the packages, and keeps the coin
 * balance current.
 */
public class StoreFragment extends BillingFragment implements StoreItemSelectionListener {
    /**
     * Set in onCreateView; refreshViews skips the list while it is null.
     */
    public StoreView storeView;
    public ViewFlipper viewFlipper;

    protected final ResultCallback2<List<CoinBundle>> friendListener = new StoreCoinProductPackageCallback(this);
    protected final ResultCallback2<WFUserData> gameListener = new StoreUserDataRefreshCallback(this);
    /**
     * Sizes of the last loaded coin pack and coin product lists, read by hasProducts; packages are
     * not counted.
     */
    protected int productCount;
    protected int bonusCount;

    /**
     * The lists start empty so refreshViews can merge them before any load returns. Each show
     * method replaces one whole list.
     */
    private List<? extends StoreItem> offers = Collections.emptyList();
    private List<? extends StoreItem> bonuses = Collections.emptyList();
    private List<? extends StoreItem> packages = Collections.emptyList();

    protected int getLayoutResId() {
        return R.layout.store_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every load starts in onCreate, before the view exists. Results that arrive earlier are
        // stored, and onViewCreated's refreshViews shows them.
        reloadStore(true, true, true, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        storeView = (StoreView) view.findViewById(R.id.store_coinproductpackages_storeview);
        storeView.setStoreViewListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows any lists that arrived while there was no view.
        refreshViews();
    }

    /**
     * Loads the catalogue and the user's coins. Each flag loads that part from the server again
     * instead of from what the loader already holds; the coin packs and the user data are loaded
     * only when flagged.
     */
    protected void reloadStore(boolean reloadCoinPacks, boolean reloadCoinProducts, boolean reloadPackages,
                               boolean reloadUserData) {
        // The friend manager serves as the store's data loader, and its context is set before any
        // request.
        StoreDataLoader loader = ManagerRegistry.getFriendManager();
        loader.setContext(getContext());
        if (reloadCoinPacks) {
            // Coin packs are fetched only when flagged; otherwise no pack callback fires and the
            // held offers stay.
            loader.fetchProducts(new StoreCoinPackCallback(this));
        }
        // Coin products and packages are always requested; the flag chooses between a fresh server
        // load and the data the loader already holds.
        loader.loadPacks(new StoreCoinProductCallback(this), reloadCoinProducts);
        loader.loadBundles(new StoreCoinProductPackageCallback(this), reloadPackages);
        if (reloadUserData) {
            // The loading dialog goes through the UI thread runner. The user data callback comes
            // back on the UI thread, as ThreadMode.BackgroundThreadCallbackToUI requests. Any
            // refreshViews call or showUserDataRefreshError closes the dialog.
            UiThread.runOnUiThread(new StoreLoadingDialogRunnable(this));
            ManagerRegistry.getAccountManager().loadCurrentUser(new StoreUserDataCallback(this),
                    ThreadMode.BackgroundThreadCallbackToUI);
        }
    }

    protected boolean hasProducts() {
        // Two coin products and no coin packs give true, which is enough to silence later load
        // errors.
        return productCount > 0 || bonusCount > 0;
    }

    /** Hooks for subclasses: a list has loaded (the store itself holds it). */
    protected void onOfferListLoaded(List<CoinPack> offers) {
    }

    protected void onBonusListLoaded(List<CoinProduct> bonuses) {
    }

    protected void filterCoinPacks(List<CoinBundle> coinPacks) {
        // Keeps the package list as delivered, without filtering, and redraws.
        packages = coinPacks;
        refreshViews();
    }

    /** The store itself shows no balance; subclasses pass it on. */
    protected void refreshCoinBalance() {
    }

    public void refresh() {
        reloadStore(true, true, true, true);
    }

    public void refreshViews() {
        // Every refresh closes the loading dialog, whichever load triggered it.
        dismissDialog(DialogId.StoreFragment_Loading.dialogOrdinal());
        if (storeView != null) {
            // A new list keeps the held lists unchanged. Order is coin packs, then coin products,
            // then packages.
            List<StoreItem> items = new ArrayList<StoreItem>(offers);
            items.addAll(bonuses);
            items.addAll(packages);
            // The owned ids are rebuilt from the account manager's inventory on each call, so the
            // view can mark items the user already has.
            storeView.setProducts(items, getPurchasedProductIds());
        }
        refreshCoinBalance();
    }

    /** Reloads the user data, and with it the coin balance and what the user owns. */
    public void updateDisplay() {
        // Only user data is reloaded, and the catalogue lists stay as they are.
        reloadStore(false, false, false, true);
    }

    public void showCoinPacks(List<CoinPack> coinPacks) {
        // The count is taken from the list as given, and that list is kept, so later changes to it
        // by the caller would show here.
        productCount = coinPacks.size();
        offers = coinPacks;
        onOfferListLoaded(coinPacks);
        refreshViews();
    }

    public void showCoinPacksError(ErrorCode error, String message) {
        showLoadError(message);
    }

    public void showCoinProducts(List<CoinProduct> coinProducts) {
        bonusCount = coinProducts.size();
        bonuses = coinProducts;
        onBonusListLoaded(coinProducts);
        refreshViews();
    }

    public void showCoinProductsError(ErrorCode error, String message) {
        showLoadError(message);
    }

    public void showCoinProductPackages(List<CoinBundle> coinProductPackages) {
        filterCoinPacks(coinProductPackages);
    }

    public void showCoinProductPackagesError(ErrorCode error, String message) {
        showLoadError(message);
    }

    /**
     * The passed data is not read; refreshViews takes owned items from the account manager
     * instead.
     */
    public void showUserData(WFUserData userData) {
        refreshViews();
    }

    public void showUserDataRefreshError(ErrorCode error, String message) {
        // The dialog is closed here because no refreshViews follows an error.
        dismissDialog(DialogId.StoreFragment_Loading.dialogOrdinal());
        showLoadError(message);
    }

    /** A load error shows only while there is nothing to list. */
    private void showLoadError(String message) {
        // Once three coin packs have loaded, a failed package load shows nothing. With nothing
        // loaded yet, each failure shows the network error dialog under the same id.
        if (!hasProducts()) {
            showDialog(WFNewAlertDialogFragment.newInstance(getContext(),
                    DialogId.StoreFragment_NetworkError.dialogOrdinal(), message));
        }
    }

    /** The ids of the products the current user owns. */
    public static Set<String> getPurchasedProductIds() {
        // A null inventory gives an empty set, and repeated item ids collapse into one entry.
        Set<String> ids = new HashSet<String>();
        List<WFInventoryItem> inventory = ManagerRegistry.getAccountManager().getInventory();
        if (inventory != null) {
            for (WFInventoryItem item : inventory) {
                ids.add(item.getItemId());
            }
        }
        return ids;
    }

    public static void showBillingNotSupported(StoreFragment fragment) {
        fragment.showBillingNotSupportedDialog();
    }

    @Override
    public void onCoinPackSelected(CoinPack pack) {
        // Buying goes through the billing helper, and the outcome comes back through the
        // onPurchase methods below.
        getBillingHelper().purchase(pack);
    }

    @Override
    public void onCoinProductSelected(CoinProduct product) {
        // An unlock progress dialog shows while the friend manager loads the product's details by
        // id, with StoreUnlockCallback receiving the result.
        showDialog(WFNewAlertDialogFragment.newInstance(getContext(),
                DialogId.StoreFragment_UnlockInProgress.dialogOrdinal(),
                getString(AppStrings.store_coinproduct_unlocking)));
        ManagerRegistry.getFriendManager().loadProductDetails(product.getProductId(), new StoreUnlockCallback(this));
    }

    @Override
    public void onCoinProductPackageSelected(CoinBundle bundle) {
        getBillingHelper().purchase(bundle);
    }

    @Override
    public void onInsufficientCoins() {
        showDialog(WFNewAlertDialogFragment.newInstance(getContext(),
                DialogId.StoreFragment_CoinsInsufficient.dialogOrdinal(),
                getString(AppStrings.error_message_store_coins_insufficient_title),
                getString(AppStrings.error_message_store_coins_insufficient_message)));
    }

    @Override
    public void onBillingSupported() {
        // A null error tells the status runnable that billing is supported.
        UiThread.runOnUiThread(new StoreBillingStatusRunnable(this, null));
    }

    @Override
    public void onBillingError(BillingError error) {
        // Only a cannot-connect error also goes to the base handler. Every error, like success in
        // onBillingSupported, posts a status runnable on the UI thread.
        if (error == BillingError.BILLING_CANNOT_CONNECT) {
            super.onBillingError(error);
        }
        UiThread.runOnUiThread(new StoreBillingStatusRunnable(this, error));
    }

    @Override
    public void onPurchaseCompleted(String sku) {
        // A completed purchase reloads user data so the new balance and owned items show.
        updateDisplay();
    }

    @Override
    public void onPurchaseCanceled(String sku) {
        // Cancelled and failed purchases show the same not-completed dialog.
        showPurchaseNotCompleted();
    }

    @Override
    public void onPurchaseFailed(String sku) {
        showPurchaseNotCompleted();
    }

    private void showPurchaseNotCompleted() {
        showDialog(WFNewAlertDialogFragment.newInstance(getContext(),
                DialogId.StoreFragment_CoinPackPurchaseError.dialogOrdinal(),
                getString(AppStrings.error_message_store_purchase_not_completed_title),
                getString(AppStrings.error_message_store_purchase_not_completed_message)));
    }
}
