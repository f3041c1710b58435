/*
 * Shows an input field and a sync button. A tap asks the account manager to sync the signed-in
 * user and hands the outcome to the host as a SyncLoginListener. Success and failure both go
 * through getHostListener, which narrows the inherited listener to that interface. A failure
 * carries a localized title with either the server's message or a localized default.
 */
package com.meldelix.wfframework.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.meldelix.matching.AppStrings;
import com.meldelix.matching.BaseDialogFragment;
import com.meldelix.matching.ErrorCode;
import com.meldelix.matching.ManagerRegistry;
import com.meldelix.matching.R;
import com.meldelix.matching.ResultCallback2;
import com.meldelix.matching.SyncButtonTextWatcher;
import com.meldelix.matching.SyncLoginListener;
import com.meldelix.matching.ThreadMode;
import com.meldelix.wfframework.datamodel.WFUserData;

/**
 * The games-network account sync screen (ScreenType.GWFSync): its button loads the signed-in
 * account from the server again and tells the host (SyncLoginListener) how that ended.
 */
public class GWFSyncFragment extends BaseDialogFragment implements View.OnClickListener {

    private EditText inputField;
    private Button syncButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gwf_sync, container, false);
        inputField = (EditText) view.findViewById(R.id.gwf_sync_input);
        syncButton = (Button) view.findViewById(R.id.gwf_sync_button);
        // Each text change in the field reaches SyncButtonTextWatcher with this fragment.
        inputField.addTextChangedListener(new SyncButtonTextWatcher(this));
        syncButton.setOnClickListener(this);
        return view;
    }

    /**
     * These static getters hand the two private views to code outside the class.
     */
    public static Button getSyncButton(GWFSyncFragment fragment) {
        return fragment.syncButton;
    }

    public static EditText getInputField(GWFSyncFragment fragment) {
        return fragment.inputField;
    }

    @Override
    public SyncLoginListener getHostListener() {
        // The cast throws ClassCastException if the host listener does not implement
        // SyncLoginListener.
        return (SyncLoginListener) super.getHostListener();
    }

    @Override
    public void onClick(View view) {
        ManagerRegistry.getAccountManager().syncUser(new ResultCallback2<WFUserData>() {
            @Override
            public void onComplete(WFUserData result) {
                // With no host listener the result is dropped.
                if (getHostListener() != null) {
                    getHostListener().onSyncComplete(GWFSyncFragment.this);
                }
            }

            @Override
            public void onError(ErrorCode errorCode, String message) {
                if (getHostListener() != null) {
                    // The title is always the localized sync-failed title. The message is the
                    // server's when it is non-null, else the localized default.
                    getHostListener().onSyncError(GWFSyncFragment.this, getLocalizedString(AppStrings.error_message_gwf_sync_failed_title),
                            message != null ? message : getLocalizedString(AppStrings.error_message_gwf_sync_failed_message));
                }
            }
        }, ThreadMode.BackgroundThreadCallbackToUI);
    }
}
