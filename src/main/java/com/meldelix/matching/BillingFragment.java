/*
 * Gives a dialog-capable fragment a billing manager for its lifetime and turns two billing errors
 * into alert dialogs. The manager is built in onCreate with the host activity and this fragment as
 * listener, then detached and dropped in onDestroy, so getBillingHelper returns null before
 * creation and after destruction. The purchase callbacks and onBillingSupported do nothing, so
 * subclasses can override only what they need.
 */
package com.meldelix.matching;

import android.os.Bundle;

import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment;

public abstract class BillingFragment extends BaseDialogFragment implements BillingListener {
    private BillingManager billingHelper;
    private final String TAG = BillingFragment.class.getSimpleName();

    protected void showBillingUnavailableDialog() {
        String errorTitle = getLocalizedString(AppStrings.error_message_store_billing_cannot_connect_title);
        String errorMessage = getLocalizedString(AppStrings.error_message_store_billing_cannot_connect_message);
        // showDialog adds this alert only when no fragment already carries the same dialog tag.
        showDialog(WFNewAlertDialogFragment.newInstance(getContext(), DialogId.PaymentFragment_BillingCannotConnect.dialogOrdinal(), errorTitle, errorMessage));
    }

    protected void showBillingNotSupportedDialog() {
        String errorTitle = getLocalizedString(AppStrings.error_message_store_billing_not_supported_title);
        String errorMessage = getLocalizedString(AppStrings.error_message_store_billing_not_supported_message);
        showDialog(WFNewAlertDialogFragment.newInstance(getContext(), DialogId.PaymentFragment_BillingNotSupported.dialogOrdinal(), errorTitle, errorMessage));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built after super.onCreate, when the fragment is already attached, so getActivity gives
        // the manager its host.
        billingHelper = new BillingManager(getActivity(), this);
    }

    @Override
    public void onDestroy() {
        // The null check keeps an onDestroy without a prior onCreate from failing, and clearing
        // the field stops later use of the detached manager.
        if(billingHelper != null) {
            billingHelper.detach();
            billingHelper = null;
        }
        super.onDestroy();
    }

    protected BillingManager getBillingHelper() {
        return billingHelper;
    }

    /**
     * Does nothing by default; subclasses may override.
     */
    @Override
    public void onBillingSupported() {
    }

    /**
     * Shows a dialog when billing is not supported or cannot connect.
     */
    @Override
    public void onBillingError(BillingError errorCode) {
        switch (errorCode) {
            case BILLING_NOT_SUPPORTED:
                showBillingNotSupportedDialog();
                break;
            case BILLING_CANNOT_CONNECT:
                showBillingUnavailableDialog();
                break;
            // Any other error code is ignored and shows no dialog.
            default:
                break;
        }
    }

    @Override
    public void onPurchaseStarted(String SKUId) {
    }

    @Override
    public void onPurchaseCanceled(String SKUId) {
    }

    @Override
    public void onPurchaseFailed(String SKUId) {
    }

    @Override
    public void onPurchaseCompleted(String SKUId) {
    }

}
