/*
 * Completion callback for a user login on the login fragment. A returned WFUser is attributed to
 * Facebook or GamesWithFriends for install and event tracking, a device start event is logged,
 * loading is cleared and the login is completed. A null user and every error go through onError.
 * onError clears loading, handles each error code differently for the sync flow and the normal
 * login flow, and finally dismisses the progress dialog.
 */
package com.meldelix.matching;

import android.os.Build;
import android.widget.Toast;

import com.meldelix.core.util.Log;
import com.meldelix.core.util.SocialUtil;
import com.meldelix.sdk.installtracker.InstallTracker;
import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment;
import com.meldelix.wfframework.ui.login.UserLoginFragment;

public class LoginUserCallback implements ResultCallback2 {
    final UserLoginFragment fragment;
    
    public LoginUserCallback(UserLoginFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void onComplete(Object result) {
        handleLoginUser((WFUser)result);
    }
    
    public void handleLoginUser(WFUser user) {
        // A null user marks the Facebook session inactive and is reported as UnexpectedFailure
        // with the localized unknown-error text, so it takes the same cleanup path as a server
        // error.
        if (user == null) {
            AppServices.getFacebookConnector().setSessionActive(false);
            onError(ErrorCode.UnexpectedFailure, fragment.getLocalizedString(AppStrings.error_message_remote_service_command_unknown_error));
        } else {
            // A Facebook id of 0 maps the user id under GamesWithFriends; any other value maps the
            // Facebook id under Facebook.
            if (user.getFacebookId() == 0) {
                InstallTracker.getInstance(AdConfig.getInstance().getApplicationContext()).networkMap(Integer.toString(AdConfig.getInstance().getNetworkId()), SocialUtil.SNID.GamesWithFriends.toString(), Long.toString(user.getUserId()));
                AppServices.getEventTracker().trackEvent(Long.toString(user.getUserId()), SocialUtil.SNID.GamesWithFriends.toString(), "0", "0", true);                
            } else {
                InstallTracker.getInstance(AdConfig.getInstance().getApplicationContext()).networkMap(Integer.toString(AdConfig.getInstance().getNetworkId()), SocialUtil.SNID.Facebook.toString(), Long.toString(user.getFacebookId()));
                AppServices.getEventTracker().trackEvent(Long.toString(user.getFacebookId()), SocialUtil.SNID.Facebook.toString(), "0", "0", true);                
            }
            String deviceId = AppServices.getAppContext().getDeviceId();
            String bearerType = NetworkUtils.getConnectionType(fragment.getContext());
            // The device start event carries the user id, device id, OS release, device model and
            // connection type, with the final flag false, unlike the other events here.
            AppServices.getEventTracker().trackEvent(String.valueOf(user.getUserId()), "device_start", deviceId, Build.VERSION.RELEASE, Build.MODEL, bearerType, false);
            
            // Loading is cleared before onLoginComplete runs.
            UserLoginFragment.setLoading(fragment, false);
            
            if (UserLoginFragment.isTroubleLogin(fragment)) {
                Log.i(UserLoginFragment.getLogTag(), "trouble logging in the success");
            } else {
                Log.i(UserLoginFragment.getLogTag(), "login sucess");
            }
            
            // A Facebook login records three login_finished flow events, and only one of them
            // carries the login source. Any other login records one gwf_login event with the
            // source.
            if (UserLoginFragment.isFacebookLogin(fragment)) {
                AppServices.getEventTracker().trackEvent("flows", "login_screen", "fb_connect", "login_finished", null, "1", null);
                AppServices.getEventTracker().trackEvent("flows", "fb_connect", "login_screen", "login_finished", UserLoginFragment.getLoginSource(fragment), "1", null);
                AppServices.getEventTracker().trackEvent("flows", "fb_connect", "login_screen", "login_finished", null, "1", null);
            } else {
                AppServices.getEventTracker().trackEvent("flows", "login_screen", "gwf_login", "login_finished", UserLoginFragment.getLoginSource(fragment), "1", null, true);
            }
            
            UserLoginFragment.onLoginComplete(fragment);
        }
    }

    @Override
    public void onError(ErrorCode errorCode, String details) {
        // Loading is cleared first, whichever branch runs.
        UserLoginFragment.setLoading(fragment, false);
        // In the sync flow the sync-required flag is cleared for every error code before the code
        // is handled.
        if (UserLoginFragment.isSyncFlow(fragment)){
            UserLoginFragment.setSyncRequired(fragment, false);
            switch(errorCode){
                case UserNotFound:
                    UserLoginFragment.setAccountType(fragment, LoginAccountType.ACCOUNT_NEW);
                    UserLoginFragment.showErrorDialog(fragment, fragment.getLocalizedString(AppStrings.error_message_gwf_sync_failed_title),
                            fragment.getLocalizedString(AppStrings.error_message_gwf_sync_failed_message));
                    break;
                // For FacebookAlreadyAttached, the error details become the dialog message. An
                // active Facebook session then retries a login with the stored account
                // credentials; otherwise the view goes back to the options.
                case FacebookAlreadyAttached:
                    UserLoginFragment.setAccountType(fragment, LoginAccountType.ACCOUNT_NEW);
                    UserLoginFragment.showErrorDialog(fragment, fragment.getLocalizedString(AppStrings.error_message_gwf_sync_failed_title), details);
                    if (AppServices.getFacebookConnector().isSessionActive()) {
                        ManagerRegistry.getAccountManager().loginByCredentials(UserLoginFragment.getAccountCredentials(fragment));
                    } else {
                        fragment.setViewState(LoginViewState.OPTIONS);
                    }
                    break;
                default:
                    Toast.makeText(fragment.getContext(), details, Toast.LENGTH_LONG).show();
                    break;
            }
        }else{
            switch(errorCode){
                // Outside the sync flow, an unknown user switches the form to new-account
                // creation.
                case UserNotFound:
                    UserLoginFragment.setAccountType(fragment, LoginAccountType.ACCOUNT_NEW);
                    UserLoginFragment.showNewAccountForm(fragment);
                    break;
                // A wrong password clears the password field and hides its text.
                case IncorrectPassword:
                    Log.i(UserLoginFragment.getLogTag(), "login failure, incorrect password");
                    UserLoginFragment.clearPassword(fragment);
                    UserLoginFragment.setPasswordVisible(fragment, false);
                    break;
                case UnactivatedAccount:
                    Log.i(UserLoginFragment.getLogTag(), "unactivated account");
                    UserLoginFragment.showUnactivated(fragment);
                    break;
                // The password-not-set alert uses its own dialog id and has only an OK button.
                case PasswordNotSet:
                    WFNewAlertDialogFragment.Builder builder = new WFNewAlertDialogFragment.Builder(fragment.getContext(), DialogId.UserLoginFragment_PasswordNotSet.ordinal());
                    builder.setTitle(fragment.getLocalizedString(AppStrings.error_message_user_login_password_not_set_title));
                    builder.setMessage(fragment.getLocalizedString(AppStrings.error_message_user_login_password_not_set_message));
                    builder.setPositiveButton(fragment.getLocalizedString(AppStrings.general_ok));
                    WFNewAlertDialogFragment dialog = builder.build();
                    fragment.showDialog(dialog);
                    break;
                default:
                    Log.i(UserLoginFragment.getLogTag(), "unexpected error - login failure");
                    Toast.makeText(fragment.getContext(), details, Toast.LENGTH_LONG).show();
                    break;
            }
        }
        
        // The progress dialog is dismissed after both switches, so every error path, including a
        // null user from handleLoginUser, closes it.
        fragment.dismissDialog(DialogId.UserLoginFragment_Progress.ordinal());
    }
};
