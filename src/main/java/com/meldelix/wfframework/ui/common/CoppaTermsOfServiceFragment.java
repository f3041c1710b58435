/*
 * Shows the terms-of-service page in a WebView, opened at a fixed anchor, with a progress bar
 * shown until the content is revealed. onCreateView starts the load and puts the screen in the
 * loading state. showContent switches it to the content state, and showLoadError raises an alert.
 * A success on any dialog of this fragment closes the host activity.
 */
package com.meldelix.wfframework.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.meldelix.matching.AppSettings;
import com.meldelix.matching.BaseDialogFragment;
import com.meldelix.matching.CoppaWebViewClient;
import com.meldelix.matching.DialogId;
import com.meldelix.matching.AppStrings;
import com.meldelix.matching.LayoutIds;
import com.meldelix.matching.ResourceIds;
import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment;

public class CoppaTermsOfServiceFragment extends BaseDialogFragment {
    public WebView webView;
    protected ProgressBar progressBar;
    
    public boolean contentLoaded = false;

    /**
     * Static entry point for code outside this class to leave the loading state, since
     * showContentViews is private.
     */
    public static void showContent(final CoppaTermsOfServiceFragment coppaTermsOfServiceFragment) {
        coppaTermsOfServiceFragment.showContentViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);

        webView = (WebView) root.findViewById(ResourceIds.terms_of_service_content);
        webView.setWebViewClient(new CoppaWebViewClient(this));
        // The anchor is appended to the URL from AppSettings, so the page opens at that section
        // rather than at the top.
        webView.loadUrl(AppSettings.getTermsOfServiceUrl(getContext()) + "#section-16");

        progressBar = (ProgressBar) root.findViewById(ResourceIds.terms_of_service_progress);

        // Starts hidden: the progress bar is visible and the WebView is gone until showContent is
        // called.
        showLoadingViews();

        return root;
    }

    /**
     * Returns the resource id of the layout to use for this fragment
     */
    protected int getLayoutId() {
        return LayoutIds.coppa_terms_of_service;
    }

    private void showLoadingViews() {
        progressBar.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
    }

    private void showContentViews() {
        progressBar.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    public void showLoadError() {
        // The dialog is tagged with the error id's ordinal, which the dialog callbacks pass back
        // as dialogId.
        WFNewAlertDialogFragment.Builder dialogBuilder = new WFNewAlertDialogFragment.Builder(getContext(), DialogId.TermsOfServiceFragment_Error.ordinal());
        dialogBuilder.setTitle(getLocalizedString(AppStrings.error_message_terms_of_service_load_failed_title));
        dialogBuilder.setMessage(getLocalizedString(AppStrings.error_message_terms_of_service_load_failed_message));
        dialogBuilder.setPositiveButton(AppStrings.general_ok);
        dialogBuilder.setCancelable(true);
        showDialog(dialogBuilder.build());
    }

    @Override
    public void onSuccess(int dialogId, String btnCaption) {
        super.onSuccess(dialogId, btnCaption);
        
        // Finishes the host for every successful dialog, whatever its id. The null check covers a
        // fragment that is no longer attached to an activity.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
