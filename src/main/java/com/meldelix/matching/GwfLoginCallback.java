/*
 * Receives the result of a GamesWithFriends login for a login fragment. On success it records the
 * user with the install tracker and the event tracker, dismisses the progress dialog and completes
 * the login. On error it dismisses the same dialog and shows a username message or a generic
 * toast.
 */
package com.meldelix.matching;

import android.widget.Toast;

import com.meldelix.core.util.Log;
import com.meldelix.core.util.SocialUtil;
import com.meldelix.sdk.installtracker.InstallTracker;
import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.ui.login.UserLoginFragment;

public class GwfLoginCallback implements ResultCallback2 {
    final UserLoginFragment fragment;
    
    public GwfLoginCallback(UserLoginFragment fragment){
        this.fragment = fragment;
    }
    
    /**
     * The result must be a WFUser, since the cast fails for any other type.
     */
    @Override
    public void onComplete(Object result) {
        handleGwfUser((WFUser) result);
    }
    
    public void handleGwfUser(WFUser user) {
        // The user id is mapped under the GamesWithFriends network, together with the ad network
        // id from AdConfig.
        InstallTracker.getInstance(AdConfig.getInstance().getApplicationContext()).networkMap(Integer.toString(AdConfig.getInstance().getNetworkId()), SocialUtil.SNID.GamesWithFriends.toString(), Long.toString(user.getUserId()));                
        AppServices.getEventTracker().trackEvent(Long.toString(user.getUserId()), SocialUtil.SNID.GamesWithFriends.toString(), "0", "0", true);
        
        AppServices.getEventTracker().trackEvent("flows", "login_screen", "gwf_login", "login_finished", UserLoginFragment.getLoginSource(fragment), "1", null, true);
        // Tracking runs first and onLoginComplete runs last, so the progress dialog is already
        // closed when the fragment moves on to completion.
        fragment.dismissDialog(DialogId.UserLoginFragment_Progress.ordinal());
        
        UserLoginFragment.onLoginComplete(fragment);
    }

    @Override
    public void onError(ErrorCode errorCode, String details) {
        fragment.dismissDialog(DialogId.UserLoginFragment_Progress.ordinal());    
        // The dialog is dismissed before the switch, so every error code closes it.
        switch(errorCode){
            case UsernameAlreadyExists:
                Log.i(UserLoginFragment.getLogTag(), "username already exists");
                UserLoginFragment.showUsernameExists(fragment);
                UserLoginFragment.setViewEnabled(UserLoginFragment.getUsernameField(fragment), false);
                UserLoginFragment.focusUsername(fragment);
                break;
            case UsernameTooLong:
                Log.i(UserLoginFragment.getLogTag(), "username is too long");
                UserLoginFragment.showUsernameTooLong(fragment);
                break;
            // Any other code shows the generic unknown-error string, and details is not shown.
            default:
                Toast.makeText(fragment.getContext(), AppStrings.error_message_remote_service_command_unknown_error, Toast.LENGTH_LONG).show();
                break;
        }
    }
};
