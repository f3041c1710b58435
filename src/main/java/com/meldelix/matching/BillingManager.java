/*
 * Runs in-app purchases through the Amazon or Google store, chosen from the installation source in
 * AdConfig. The constructor builds the store's observer and then starts billing: for Amazon it
 * registers the observer and asks for the user id, and for Google it installs the dispatcher
 * observer and verifier, posts a support check and creates the billing service. purchase starts a
 * store request, and the observers report results back through notifyCompleted, notifyCanceled or
 * the listener. Any other installation source gets no observer and no billing, so purchase does
 * nothing for it. detach drops the activity and the listener and releases the Google service.
 */
package com.meldelix.matching;

import android.app.Activity;
import android.os.Handler;

import com.amazon.inapp.purchasing.PurchasingManager;
import com.meldelix.toybox.payments.BillingService;

public class BillingManager {

    public static final String LOG_TAG = BillingManager.class.getSimpleName();
    final AmazonPurchaseState amazonState = new AmazonPurchaseState();
    final GooglePurchaseState googleState = new GooglePurchaseState();
    protected final InstallationSource installationSource;
    private double lastPrice = 0.0;
    Activity activity;
    protected BillingListener listener;

    public BillingManager(Activity activity, BillingListener listener) {
        this.activity = activity;
        this.listener = listener;

        installationSource = AdConfig.getConfig(activity).getInstallationSource();

        // The observer must exist before initBilling registers it; in the reverse order a null
        // observer would be registered.
        createObservers();
        initBilling();
    }

    /**
     * After this the listener is null, so purchase and the observers' callbacks must not run on
     * this manager again.
     */
    public void detach() {
        activity = null;
        releaseBilling();
    }

    private void releaseBilling() {
        // Only the Google path has a dispatcher observer and a service binding to release.
        switch (installationSource) {

            case GooglePlayStore:
                PurchaseDispatcher.clearObserver(googleState.observer);
                googleState.billingService.unbind();
                break;
            default:
                break;
        }

        listener = null;
    }

    private void createObservers() {
        switch (installationSource) {
            case AmazonAppstore:
                amazonState.observer = new AmazonPurchaseObserver(this, activity);
                break;
            case GooglePlayStore:
                googleState.observer = new GoogleBillingObserver(this, activity, new Handler());
                break;
            default:
                break;
        }
    }

    private void initBilling() {
        switch (installationSource) {
            case AmazonAppstore:
                PurchasingManager.registerObserver(amazonState.observer);
                PurchasingManager.initiateGetUserIdRequest();
                break;

            case GooglePlayStore:
                PurchaseDispatcher.setObserver(googleState.observer);
                PurchaseVerifier.setVerifier(new OrderVerifier());
                UiThread.runOnUiThread(new BillingSupportCheck(this));
                googleState.billingService = new BillingService();
                googleState.billingService.setContext(activity);
                break;
            default:
                break;
        }
    }

    public void purchase(Purchasable purchasable) {
        if (purchasable != null) {
            lastPrice = purchasable.getAmount();

            switch (installationSource) {
                case AmazonAppstore: {
                    // The SKU and the returned request id are stored before the response can
                    // arrive, because AmazonPurchaseObserver matches on the request id and reports
                    // this SKU.
                    amazonState.sku = purchasable.getPurchaseId();
                    amazonState.requestId = PurchasingManager.initiatePurchaseRequest(purchasable
                            .getPurchaseId());
                    // The listener gets the product id here, while the store was given the
                    // purchase id.
                    listener.onPurchaseStarted(purchasable.getProductId());
                    break;
                }

                case GooglePlayStore: {
                    // If the request cannot be sent, the listener hears BILLING_CANNOT_CONNECT and
                    // no purchase start.
                    if (googleState.billingService.requestPurchase(purchasable
                            .getPurchaseId(), null)) {
                        listener.onPurchaseStarted(purchasable.getProductId());
                    } else {
                        listener.onBillingError(
                                BillingError.BILLING_CANNOT_CONNECT);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    void notifyCanceled(String sku) {
        listener.onPurchaseCanceled(sku);
    }

    final void notifyCompleted(String sku) {
        listener.onPurchaseCompleted(sku);
    }
}
