/*
 * Drives the login screen as a small state machine: viewState picks which panel is drawn (options,
 * password form or new-account details), and setViewState stores it and applies it at once through
 * ApplyLoginStateRunnable. onClick starts an e-mail login, a Facebook login, an account creation
 * or a date pick, and each outcome comes back through a callback object built with this fragment.
 * Code outside the class reaches the private views and flags only through the static methods that
 * take the fragment. The flags loading, facebookLogin, syncInProgress and accountType together
 * record which flow is running.
 */
package com.meldelix.wfframework.ui.login;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meldelix.matching.ActivityRegistry;
import com.meldelix.matching.AdConfig;
import com.meldelix.matching.AppServices;
import com.meldelix.matching.AppStrings;
import com.meldelix.matching.ApplyLoginStateRunnable;
import com.meldelix.matching.BaseDialogFragment;
import com.meldelix.matching.BaseFragmentActivity;
import com.meldelix.matching.BirthDatePickedListener;
import com.meldelix.matching.DialogId;
import com.meldelix.matching.GwfLoginCallback;
import com.meldelix.matching.KeyboardLayoutListener;
import com.meldelix.matching.LoginAccountType;
import com.meldelix.matching.LoginDialogDismissListener;
import com.meldelix.matching.LoginFieldWatcher;
import com.meldelix.matching.LoginProgressListener;
import com.meldelix.matching.LoginUserCallback;
import com.meldelix.matching.LoginViewState;
import com.meldelix.matching.ManagerRegistry;
import com.meldelix.matching.R;
import com.meldelix.matching.ScrollToFieldTask;
import com.meldelix.matching.ShowDeauthorizedAlertTask;
import com.meldelix.matching.UiHelper;
import com.meldelix.matching.UiThread;
import com.meldelix.matching.UserCredentials;
import com.meldelix.matching.UserLoginConfigurationCreator;
import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment;

import java.util.Calendar;

/**
 * The login screen. It starts on the options (e-mail or Facebook). E-mail signs in with an e-mail
 * address or username and password; an unknown account (404) opens the new-account form, which
 * creates it. Facebook signs in the account attached to the Facebook user. After sign-in the game
 * list opens.
 */
public class UserLoginFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * The simple class name, handed out by getLogTag for other code to log under.
     */
    private static final String logTag = UserLoginFragment.class.getSimpleName();

    /** The options a caller hands the login screen: where the login was started from. */
    public static class UserLoginConfiguration implements Parcelable {
        /**
         * Android rebuilds instances from a parcel through this static CREATOR field. The creator
         * class supplies them.
         */
        public static final Parcelable.Creator CREATOR = new UserLoginConfigurationCreator();

        /**
         * Read back by getLoginSource. It is the only value the parcel carries.
         */
        final String loginSource;

        public UserLoginConfiguration(String loginSource) {
            this.loginSource = loginSource;
        }

        /**
         * Reads the single string that writeToParcel writes. Both must keep the same fields in the
         * same order.
         */
        public UserLoginConfiguration(Parcel in) {
            this.loginSource = in.readString();
        }

        @Override
        public int describeContents() {
            // Zero, as the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(loginSource);
        }
    }

    private ScrollView scrollView;
    private View backButton;
    private TextView headerView;
    private View optionsView;
    private View passwordView;
    private View detailsView;
    private EditText loginField;
    private EditText passwordField;
    private EditText usernameField;
    private TextView birthdayView;
    private Button loginButton;
    /**
     * The screen opens on the options panel, and onCreateView applies this state to the views.
     */
    private LoginViewState viewState = LoginViewState.OPTIONS;
    /**
     * Stays ACCOUNT_EXISTING until the flow marks the account as new. isTroubleLogin reads it, and
     * resetForm restores it.
     */
    private LoginAccountType accountType = LoginAccountType.ACCOUNT_EXISTING;
    /**
     * True while a login or account creation request is in flight. setLoading keeps the sign-in
     * button disabled meanwhile.
     */
    private boolean loading;
    /**
     * Set by the option picked: true after the Facebook button, false after e-mail or a reset.
     */
    private boolean facebookLogin;
    private boolean syncInProgress;
    private boolean syncRequired;
    /**
     * -1 stands for no keyboard height recorded yet.
     */
    private int lastKeyboardHeight = -1;
    /**
     * The picked birth date, zero until one is set. The month counts from 1, since the picker code
     * subtracts 1 before handing it to Calendar.
     */
    private int birthDay;
    private int birthMonth;
    private int birthYear;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_login, container, false);
        scrollView = (ScrollView) view.findViewById(R.id.user_login_scroll);
        backButton = view.findViewById(R.id.user_login_back);
        headerView = (TextView) view.findViewById(R.id.user_login_header);
        optionsView = view.findViewById(R.id.user_login_options);
        passwordView = view.findViewById(R.id.user_login_password_view);
        detailsView = view.findViewById(R.id.user_login_details);
        loginField = (EditText) view.findViewById(R.id.user_login_login);
        passwordField = (EditText) view.findViewById(R.id.user_login_password);
        usernameField = (EditText) view.findViewById(R.id.user_login_username);
        birthdayView = (TextView) view.findViewById(R.id.user_login_birthday);
        loginButton = (Button) view.findViewById(R.id.user_login_sign_in);

        backButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        view.findViewById(R.id.user_login_email).setOnClickListener(this);
        view.findViewById(R.id.user_login_facebook).setOnClickListener(this);
        view.findViewById(R.id.user_login_create).setOnClickListener(this);
        birthdayView.setOnClickListener(this);
        // The sign-in button starts disabled and at half opacity, since the login field is empty
        // at first.
        loginButton.setEnabled(false);
        UiHelper.setAlpha(loginButton, 0.5f);
        loginField.addTextChangedListener(new LoginFieldWatcher(this));
        // Every layout pass of the whole view tree calls KeyboardLayoutListener with this
        // fragment.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
        // The field already holds OPTIONS, but the views only change when a state is applied.
        setViewState(LoginViewState.OPTIONS);
        // Opened by a deauth: the user is told of the sign-out.
        if (BaseFragmentActivity.deauthorized && savedInstanceState == null) {
            // The check on savedInstanceState keeps a recreated screen, as after a rotation, from
            // showing the alert a second time.
            UiThread.runOnUiThread(new ShowDeauthorizedAlertTask(this));
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        // Clicks from every button and from the birthday field land here and are told apart by
        // view id.
        int id = view.getId();
        if (id == R.id.user_login_email) {
            facebookLogin = false;
            setViewState(LoginViewState.PASSWORD_GWF);
        } else if (id == R.id.user_login_facebook) {
            facebookLogin = true;
            // The Facebook connector takes over here, and its outcome arrives at
            // LoginProgressListener. Unlike the two server requests below, this branch neither
            // sets loading nor shows the progress dialog.
            AppServices.getFacebookConnector().login(getActivity(), new LoginProgressListener(this), AdConfig.getLoginOptions());
        } else if (id == R.id.user_login_sign_in) {
            // loading is set before the request, so setLoading disables the sign-in button against
            // a second tap while it runs.
            setLoading(this, true);
            showProgress();
            // The login is trimmed and the password passed as typed. The outcome reaches
            // LoginUserCallback.
            ManagerRegistry.getAccountManager().loginByCredentials(getAccountCredentials(this));
        } else if (id == R.id.user_login_create) {
            setLoading(this, true);
            showProgress();
            // The e-mail and username are trimmed, but the password is sent as typed.
            // GwfLoginCallback receives the result.
            ManagerRegistry.getAccountManager().createUser(loginField.getText().toString().trim(),
                    usernameField.getText().toString().trim(), passwordField.getText().toString(), new GwfLoginCallback(this));
        } else if (id == R.id.user_login_back) {
            // Back returns to the options without signing anything out. See resetForm for what is
            // kept.
            resetForm(this);
        } else if (id == R.id.user_login_birthday) {
            // The picker opens on the date picked before, or on today.
            Calendar date = Calendar.getInstance();
            // Year 0 means no date has been picked yet. For example, day 14, month 3 and year 1990
            // set the Calendar to month index 2 (March), so the picker opens on 14 March 1990.
            if (birthYear != 0) {
                date.set(birthYear, birthMonth - 1, birthDay);
            }
            // DatePickerDialog takes Calendar's zero-based month, so the values are read straight
            // from the Calendar.
            DatePickerDialog picker = new DatePickerDialog(getActivity(), new BirthDatePickedListener(this),
                    date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
            // Any dismissal of the picker, whether a date was set or not, reaches
            // LoginDialogDismissListener.
            picker.setOnDismissListener(new LoginDialogDismissListener(this));
            picker.show();
        }
    }

    /**
     * Wraps getLocalizedString so that code holding the fragment can read localized text.
     */
    public String getResourceString(int id) {
        return getLocalizedString(id);
    }

    public void setViewState(LoginViewState state) {
        viewState = state;
        // viewState is stored before the state is applied, so getTopField already matches it.
        // run() is called directly rather than posted, so the views change synchronously on the
        // caller's thread.
        new ApplyLoginStateRunnable(this, state).run();
    }

    public void setBackButtonVisible(boolean visible) {
        backButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Redraws the screen for its state. */
    public void updateLoginState() {
        // Reapplies the stored state without changing it.
        setViewState(viewState);
    }

    /** No stored data of an older version needs upgrading. */
    public void performUpgrade() {
        // Dialog ids are DialogId ordinals, so a dialog must be shown and dismissed under the same
        // enum constant.
        dismissDialog(DialogId.UserLoginFragment_Upgrading.ordinal());
    }

    private void showProgress() {
        // Shown under the Progress id, which showFacebookAccountNotFound dismisses by the same id.
        showDialog(WFNewAlertDialogFragment.create(getContext(), DialogId.UserLoginFragment_Progress.ordinal(),
                getLocalizedString(AppStrings.general_loading)));
    }

    // The helpers of the screen reach its views and state through these.

    public static String getLogTag() {
        return logTag;
    }

    public static Button getLoginButton(UserLoginFragment fragment) {
        return fragment.loginButton;
    }

    public static EditText getInputField(UserLoginFragment fragment) {
        return fragment.loginField;
    }

    public static EditText getUsernameField(UserLoginFragment fragment) {
        return fragment.usernameField;
    }

    public static View getOptionsView(UserLoginFragment fragment) {
        return fragment.optionsView;
    }

    public static View getPasswordView(UserLoginFragment fragment) {
        return fragment.passwordView;
    }

    public static View getDetailsView(UserLoginFragment fragment) {
        return fragment.detailsView;
    }

    public static TextView getHeaderView(UserLoginFragment fragment) {
        return fragment.headerView;
    }

    public static ScrollView getScrollView(UserLoginFragment fragment) {
        return fragment.scrollView;
    }

    public static TextView getBirthdayView(UserLoginFragment fragment) {
        return fragment.birthdayView;
    }

    /** The field the keyboard should leave in sight: the first one of the form shown. */
    public static View getTopField(UserLoginFragment fragment) {
        // Only the new-account form starts at the username field. The options and password states
        // use the login field.
        return fragment.viewState == LoginViewState.DETAILS_GWF ? fragment.usernameField : fragment.loginField;
    }

    public static String getLoginSource(UserLoginFragment fragment) {
        // Null when the fragment has no arguments or nothing under "configuration". Otherwise it
        // is the source the caller passed in.
        Bundle arguments = fragment.getArguments();
        UserLoginConfiguration configuration = arguments == null ? null : (UserLoginConfiguration) arguments.getParcelable("configuration");
        return configuration == null ? null : configuration.loginSource;
    }

    public static void setLoading(UserLoginFragment fragment, boolean loading) {
        fragment.loading = loading;
        // The button is enabled only when nothing is loading and UiHelper.hasText accepts the
        // login field. For example, loading false with "abc" typed enables it, while loading true
        // or an empty field disables it.
        fragment.loginButton.setEnabled(!loading && UiHelper.hasText(fragment.loginField.getText()));
    }

    public static void setAccountType(UserLoginFragment fragment, LoginAccountType type) {
        // Set from outside during the login flow. resetForm puts it back to ACCOUNT_EXISTING.
        fragment.accountType = type;
    }

    public static void setSyncInProgress(UserLoginFragment fragment, boolean inProgress) {
        fragment.syncInProgress = inProgress;
    }

    public static void setSyncRequired(UserLoginFragment fragment, boolean required) {
        fragment.syncRequired = required;
    }

    public static boolean isSyncFlow(UserLoginFragment fragment) {
        // Reports syncInProgress, not syncRequired.
        return fragment.syncInProgress;
    }

    public static boolean isFacebookLogin(UserLoginFragment fragment) {
        return fragment.facebookLogin;
    }

    /** A login of an account that was found missing before, from the new-account form. */
    public static boolean isTroubleLogin(UserLoginFragment fragment) {
        // True only for ACCOUNT_NEW, which resetForm clears.
        return fragment.accountType == LoginAccountType.ACCOUNT_NEW;
    }

    /** What the typed login and password sign in with; the result goes to LoginUserCallback. */
    public static UserCredentials getAccountCredentials(UserLoginFragment fragment) {
        // Builds a new LoginUserCallback for each call. The token slot stays null on this e-mail
        // path.
        return new UserCredentials(fragment.loginField.getText().toString().trim(), fragment.passwordField.getText().toString(),
                null, new LoginUserCallback(fragment));
    }

    /** What a Facebook sync signs in with: the Facebook token, or else the typed password. */
    public static UserCredentials getUserCredentials(UserLoginFragment fragment) {
        // No login name is sent. The connector's current token goes along with whatever is in the
        // password field.
        return new UserCredentials(null, fragment.passwordField.getText().toString(),
                AppServices.getFacebookConnector().getFacebookToken(), new LoginUserCallback(fragment));
    }

    public static void setLastKeyboardHeight(UserLoginFragment fragment, int height) {
        fragment.lastKeyboardHeight = height;
    }

    public static int getLastKeyboardHeight(UserLoginFragment fragment) {
        return fragment.lastKeyboardHeight;
    }

    public static void onKeyboardOpened(UserLoginFragment fragment) {
        // The scroll is queued as a task through UiThread rather than done in this call.
        UiThread.runOnUiThread(new ScrollToFieldTask(fragment));
    }

    public static void setBirthDay(UserLoginFragment fragment, int day) {
        fragment.birthDay = day;
    }

    public static void setBirthMonth(UserLoginFragment fragment, int month) {
        fragment.birthMonth = month;
    }

    public static void setBirthYear(UserLoginFragment fragment, int year) {
        fragment.birthYear = year;
    }

    public static void setViewEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    public static void focusUsername(UserLoginFragment fragment) {
        // The field is enabled before focusing, since a disabled view does not take focus.
        fragment.usernameField.setEnabled(true);
        fragment.usernameField.requestFocus();
    }

    public static void resetFocus(UserLoginFragment fragment) {
        // Focus returns to the first field of whichever form the current state shows.
        getTopField(fragment).requestFocus();
    }

    public static void refreshLoginState(UserLoginFragment fragment) {
        fragment.updateLoginState();
    }

    /** A wrong password: the field is emptied and says so. */
    public static void clearPassword(UserLoginFragment fragment) {
        // The field is emptied and the error set on it, so the message shows where the user
        // retypes.
        fragment.passwordField.setText("");
        fragment.passwordField.setError(fragment.getLocalizedString(AppStrings.error_message_user_login_password_incorrect));
    }

    public static void setPasswordVisible(UserLoginFragment fragment, boolean visible) {
        // A null transformation shows the characters in plain text, and the password
        // transformation masks them.
        fragment.passwordField.setTransformationMethod(visible ? null : android.text.method.PasswordTransformationMethod.getInstance());
    }

    /** The login was not found: the new-account form, with what was typed. */
    public static void showNewAccountForm(UserLoginFragment fragment) {
        // The state is applied first, then the password view is forced visible and the sign-in
        // button hidden. This order puts both on top of what the state drew.
        fragment.setViewState(LoginViewState.DETAILS_GWF);
        fragment.passwordView.setVisibility(View.VISIBLE);
        fragment.loginButton.setVisibility(View.GONE);
        // Focus goes to the username field, which getTopField also picks for this state.
        fragment.usernameField.requestFocus();
    }

    public static void showUsernameExists(UserLoginFragment fragment) {
        // The error is attached to the username field itself rather than shown as a dialog, and
        // showUsernameTooLong does the same.
        fragment.usernameField.setError(fragment.getLocalizedString(AppStrings.error_message_user_create_username_taken));
    }

    public static void showUsernameTooLong(UserLoginFragment fragment) {
        fragment.usernameField.setError(fragment.getLocalizedString(AppStrings.error_message_user_create_username_too_long));
    }

    public static void showUnactivated(UserLoginFragment fragment) {
        // Shown as a dialog under the shared Error id, unlike the field errors.
        showErrorDialog(fragment, fragment.getLocalizedString(AppStrings.error_message_general_title),
                fragment.getLocalizedString(AppStrings.error_message_user_login_account_not_activated));
    }

    public static void showFacebookAccountNotFound(UserLoginFragment fragment) {
        // The flags are cleared and the button re-enabled first, then the progress dialog is
        // dismissed and the error shown, so the error does not sit over a running progress dialog.
        setSyncInProgress(fragment, false);
        setLoading(fragment, false);
        fragment.dismissDialog(DialogId.UserLoginFragment_Progress.ordinal());
        showErrorDialog(fragment, fragment.getLocalizedString(AppStrings.error_message_general_title),
                fragment.getLocalizedString(AppStrings.error_message_facebook_user_search_id_not_found));
    }

    public static void showErrorDialog(UserLoginFragment fragment, String title, String message) {
        // Every error dialog of this screen uses the same UserLoginFragment_Error id.
        fragment.showDialog(WFNewAlertDialogFragment.create(fragment.getContext(), DialogId.UserLoginFragment_Error.ordinal(), title, message));
    }

    /** Back to the options, with the form emptied. */
    public static void resetForm(UserLoginFragment fragment) {
        // Clears the flow flags and the password and username fields. The login field keeps its
        // text, and loading is left as it is.
        fragment.facebookLogin = false;
        fragment.syncInProgress = false;
        fragment.accountType = LoginAccountType.ACCOUNT_EXISTING;
        fragment.passwordField.setText("");
        fragment.usernameField.setText("");
        fragment.loginButton.setVisibility(View.VISIBLE);
        // Applying OPTIONS last redraws the screen after the fields and flags are reset.
        fragment.setViewState(LoginViewState.OPTIONS);
    }

    /**
     * Signed in: the game list opens in place of the login screen (the tutorial first, as the
     * launcher does, when it hasn't been played here), and screens may stay open again.
     */
    public static void onLoginComplete(UserLoginFragment fragment) {
        // Cleared even when the fragment is detached, so MainActivity no longer routes to the
        // login screen because of the deauth.
        BaseFragmentActivity.deauthorized = false;
        // Without an attached activity, nothing is started.
        if (fragment.getActivity() != null) {
            ActivityRegistry registry = ActivityRegistry.getInstance();
            // Makes the same choice as MainActivity: the tutorial unless the first-time experience
            // is completed, else the game list.
            fragment.startActivity(new Intent(fragment.getActivity(),
                    ManagerRegistry.getAccountManager().getUserPreferences().isFirstTimeUserExperienceCompleted()
                            ? registry.getGameListActivity() : registry.getFtueActivity()));
            // Finishing takes the login screen out of the task, so Back from the next screen does
            // not return to it.
            fragment.getActivity().finish();
        }
    }
}
