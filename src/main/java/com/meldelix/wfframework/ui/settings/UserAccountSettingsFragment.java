/*
 * Lets the user view and change the signed-in account. onCreateView binds the fields, sends
 * logout, save and rename clicks to onClick and fills the fields from the account manager's
 * current user. Each onResume starts a fresh server fetch behind a loading dialog, and
 * AccountSettingsLoadCallback receives the result. Logout and save also show progress dialogs and
 * pass their results to callback objects. Those callbacks use the static accessors and public
 * helpers here to read the load start time and detach state and to reach the views.
 */
package com.meldelix.wfframework.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.meldelix.matching.AccountSettingsLoadCallback;
import com.meldelix.matching.AccountSettingsSaveCallback;
import com.meldelix.matching.AppStrings;
import com.meldelix.matching.BaseDialogFragment;
import com.meldelix.matching.DialogId;
import com.meldelix.matching.LogoutCallback;
import com.meldelix.matching.ManagerRegistry;
import com.meldelix.matching.R;
import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment;
import com.meldelix.wfframework.ui.facebook.GWFRenameActivity;

/**
 * Account settings: the signed-in account's e-mail address and password, its name (changed on the
 * rename screen) and log out. The account is loaded from the server each time the screen shows.
 */
public class UserAccountSettingsFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * The view fields are assigned in onCreateView, so refreshView and hideSpinner need the view
     * to exist first.
     */
    private View spinner;
    private TextView nameView;
    private EditText emailField;
    private EditText passwordField;
    private View logoutView;
    /**
     * Wall-clock time when the latest load began; the load callback can read it through
     * getLoadStartTime.
     */
    private long loadStartTime;
    /**
     * Set in onDetach and cleared in onResume. Through wasDetached, a callback that returns after
     * the fragment has left its activity can tell.
     */
    private boolean detached;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_account_settings, container, false);
        spinner = view.findViewById(R.id.user_account_settings_spinner);
        nameView = (TextView) view.findViewById(R.id.user_account_settings_name);
        emailField = (EditText) view.findViewById(R.id.user_account_settings_email);
        passwordField = (EditText) view.findViewById(R.id.user_account_settings_password);
        logoutView = view.findViewById(R.id.user_account_settings_logout);
        logoutView.setOnClickListener(this);
        view.findViewById(R.id.user_account_settings_save).setOnClickListener(this);
        view.findViewById(R.id.user_account_settings_rename).setOnClickListener(this);
        // Shows the locally held user at once, before the fetch started in onResume brings the
        // server copy.
        refreshView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before the fetch starts, so a callback for this load does not see the flag from
        // an earlier detach.
        detached = false;
        reloadAccountSettings(this);
    }

    @Override
    public void onDetach() {
        detached = true;
        super.onDetach();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.user_account_settings_logout) {
            // Each action uses its own DialogId ordinal, so the logging-out, saving, loading and
            // error dialogs can be told apart.
            showDialog(WFNewAlertDialogFragment.createProgressDialog(getContext(), DialogId.UserAccountSettingsFragment_LoggingOut.ordinal(),
                    getResourceString(AppStrings.general_loading)));
            ManagerRegistry.getAccountManager().clearData(new LogoutCallback(this));
        } else if (id == R.id.user_account_settings_save) {
            showDialog(WFNewAlertDialogFragment.createProgressDialog(getContext(), DialogId.UserAccountSettingsFragment_Saving.ordinal(),
                    getResourceString(AppStrings.general_loading)));
            // The e-mail is trimmed but the password is sent exactly as typed, spaces included; an
            // empty password field is sent as the empty string. The other fields are passed as
            // null.
            ManagerRegistry.getAccountManager().updateUser(emailField.getText().toString().trim(), null,
                    passwordField.getText().toString(), null, null, new AccountSettingsSaveCallback(this));
        } else if (id == R.id.user_account_settings_rename) {
            // Rename runs in its own activity. When this fragment resumes afterwards, its reload
            // fetches the account again.
            startActivity(new Intent(getActivity(), GWFRenameActivity.class));
        }
    }

    public String getResourceString(int id) {
        return getLocalizedString(id);
    }

    public boolean isLoggedIn() {
        return ManagerRegistry.getAccountManager().isLoggedIn();
    }

    public void hideSpinner() {
        spinner.setVisibility(View.GONE);
    }

    /** Shows the signed-in account as it is held now. */
    public void refreshView() {
        // With no current user, the name and e-mail show as empty strings.
        WFUser user = ManagerRegistry.getAccountManager().getCurrentUser();
        nameView.setText(user == null ? "" : user.getName());
        emailField.setText(user == null ? "" : user.getEmailAddress());
        // The password field is always cleared and never filled from the account.
        passwordField.setText("");
        // The logout row is hidden unless the account manager reports a login.
        logoutView.setVisibility(isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    public static View getLogoutView(UserAccountSettingsFragment fragment) {
        return fragment.logoutView;
    }

    public static long getLoadStartTime(UserAccountSettingsFragment fragment) {
        return fragment.loadStartTime;
    }

    public static boolean wasDetached(UserAccountSettingsFragment fragment) {
        return fragment.detached;
    }

    public static void reloadAccountSettings(UserAccountSettingsFragment fragment) {
        // The start time is stamped before the dialog and the fetch, so the callback measures from
        // the moment the request began.
        fragment.loadStartTime = System.currentTimeMillis();
        fragment.showDialog(WFNewAlertDialogFragment.createProgressDialog(fragment.getContext(),
                DialogId.UserAccountSettingsFragment_Loading.ordinal(), fragment.getResourceString(AppStrings.general_loading)));
        ManagerRegistry.getAccountManager().fetchCurrentUser(new AccountSettingsLoadCallback(fragment));
    }

    public static void showErrorDialog(UserAccountSettingsFragment fragment, String title, String message) {
        // Every error shares one dialog id, whatever title and message are passed.
        fragment.showDialog(WFNewAlertDialogFragment.createAlertDialog(fragment.getContext(),
                DialogId.UserAccountSettingsFragment_Error.ordinal(), title, message));
    }
}
