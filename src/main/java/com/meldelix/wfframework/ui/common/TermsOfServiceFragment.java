/*
 * Shows the terms of service in a WebView with an accept button and passes the outcome to the host
 * through TermsOfServiceListener. It requires a current user and throws in onCreate otherwise.
 * onCreateView starts the page load and shows only the progress bar; showContent then reveals the
 * page and the button together. Accepting calls onTermsAccepted, and confirming the load-error
 * dialog calls onTermsDeclined.
 */
package com.meldelix.wfframework.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meldelix.matching.AppSettings;
import com.meldelix.matching.AppStrings;
import com.meldelix.matching.DialogId;
import com.meldelix.matching.LayoutIds;
import com.meldelix.matching.ManagerRegistry;
import com.meldelix.matching.BaseDialogFragment;
import com.meldelix.matching.TermsOfServiceAcceptListener;
import com.meldelix.matching.TermsOfServiceWebViewClient;
import com.meldelix.matching.TermsOfServiceListener;
import com.meldelix.matching.ResourceIds;
import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment;

public class TermsOfServiceFragment extends BaseDialogFragment {
    
    protected WebView webView;
    protected Button acceptButton;
    protected ProgressBar progressBar;

    /**
     * Static entry point for code outside this class to leave the loading state, since
     * showContentViews is private.
     */
    public static void showContent(final TermsOfServiceFragment termsOfServiceFragment) {
        termsOfServiceFragment.showContentViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Should have a current user
        if (!ManagerRegistry.getAccountManager().hasCurrentUser()) {
            // Thrown from onCreate, so the host must ensure there is a current user before showing
            // this screen.
            throw new IllegalStateException("Must have current user to show Terms of Service Activity");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);

        TextView titleView = (TextView) root.findViewById(ResourceIds.terms_of_service_title);
        titleView.setText(getContext().getString(AppStrings.terms_of_service_title, ""));

        webView = (WebView) root.findViewById(ResourceIds.terms_of_service_content);
        webView.setWebViewClient(new TermsOfServiceWebViewClient(this));
        // No anchor is appended here, so the page opens at the top.
        webView.loadUrl(AppSettings.getTermsOfServiceUrl(getContext()));

        acceptButton = (Button) root.findViewById(ResourceIds.terms_of_service_accept);
        // The button stays hidden while loading, so the terms cannot be accepted before the page
        // is shown.
        acceptButton.setOnClickListener(new TermsOfServiceAcceptListener(this));

        progressBar = (ProgressBar) root.findViewById(ResourceIds.terms_of_service_progress);

        showLoadingViews();

        return root;
    }

    /**
     * Returns the resource id of the layout to use for this fragment
     */
    protected int getLayoutId() {
        return LayoutIds.terms_of_service;
    }

    @Override
    public TermsOfServiceListener getHostListener() {
        // The cast throws ClassCastException if the host listener is not a TermsOfServiceListener.
        // A null listener passes through, and callers check for it.
        return (TermsOfServiceListener) super.getHostListener();
    }

    @Override
    public void onSuccess(int dialogId, String btnCaption) {
        // Confirming the load-error dialog counts as declining the terms; every other dialog gets
        // the superclass handling.
        if (dialogId == DialogId.TermsOfServiceFragment_Error.ordinal()) {
            if (getHostListener() != null){
                getHostListener().onTermsDeclined(this);
            }
        }
        else {
            super.onSuccess(dialogId, btnCaption);
        }
    }

    @Override
    public boolean allowsBackPress() {
        return true;
    }

    private void showLoadingViews() {
        progressBar.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        acceptButton.setVisibility(View.GONE);
    }

    private void showContentViews() {
        progressBar.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        acceptButton.setVisibility(View.VISIBLE);
    }

    public void showLoadError() {
        // onSuccess compares incoming ids against this ordinal to turn the error into a decline.
        WFNewAlertDialogFragment.Builder dialogBuilder = new WFNewAlertDialogFragment.Builder(getContext(), DialogId.TermsOfServiceFragment_Error.ordinal());
        dialogBuilder.setTitle(getLocalizedString(AppStrings.error_message_terms_of_service_load_failed_title));
        dialogBuilder.setMessage(getLocalizedString(AppStrings.error_message_terms_of_service_load_failed_message));
        dialogBuilder.setPositiveButton(AppStrings.general_ok);
        dialogBuilder.setCancelable(true);
        showDialog(dialogBuilder.build());
    }

    public void acceptTerms() {
        // Does nothing when there is no host listener.
        if (getHostListener() != null) {
            getHostListener().onTermsAccepted(this);
        }
    }
}
