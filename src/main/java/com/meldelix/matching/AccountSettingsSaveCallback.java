/*
 * Handles the result of saving the user's account settings. Both outcomes first close the saving
 * dialog. On success the fragment view is refreshed. On error the error code picks the text of an
 * error dialog, and any code that is not listed gets a generic message.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.ui.settings.UserAccountSettingsFragment;

public class AccountSettingsSaveCallback implements ResultCallback2 {
    final UserAccountSettingsFragment fragment;

    public AccountSettingsSaveCallback(UserAccountSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object obj) {
        // The result is cast to WFUser but not otherwise used; success only refreshes the screen.
        handleSaveComplete((WFUser) obj);
    }

    public void handleSaveComplete(WFUser wfUser) {
        
        // The saving dialog is closed before the refresh so that it no longer covers the updated
        // view.
        fragment.dismissDialog(DialogId.UserAccountSettingsFragment_Saving.ordinal());
        fragment.refreshView();
    }

    @Override
    public void onError(ErrorCode error, String status) {
        // The saving dialog is closed before any error dialog opens, so the two never stack.
        fragment.dismissDialog(DialogId.UserAccountSettingsFragment_Saving.ordinal());
        // Validation, invalid phone number and duplicate phone number errors use the general title
        // with a specific message. A taken username gets its own title and message.
        if (error == ErrorCode.ValidationError) {
            UserAccountSettingsFragment.showErrorDialog(fragment,
                    fragment.getResourceString(AppStrings.error_message_general_title),
                    fragment.getResourceString(AppStrings.error_message_user_account_settings_save_validation_error_message));
        } else if (error == ErrorCode.UsernameAlreadyExists) {
            UserAccountSettingsFragment
                    .showErrorDialog(
                            fragment,
                            fragment.getResourceString(AppStrings.error_message_user_create_username_taken_title),
                            fragment.getResourceString(AppStrings.error_message_user_create_username_taken_message));
        } else if (error == ErrorCode.InvalidPhoneNumber) {
            UserAccountSettingsFragment.showErrorDialog(fragment,
                    fragment.getResourceString(AppStrings.error_message_general_title),
                    fragment.getResourceString(AppStrings.error_message_invalid_phone_number));
        } else if (error == ErrorCode.PhoneNumberAlreadyExists) {
            UserAccountSettingsFragment.showErrorDialog(fragment,
                    fragment.getResourceString(AppStrings.error_message_general_title),
                    fragment.getResourceString(AppStrings.error_message_phone_number_exists));
        } else {
            // Any other error code, including a null one, falls through to the general
            // unknown-error message.
            UserAccountSettingsFragment
                    .showErrorDialog(
                            fragment,
                            fragment.getResourceString(AppStrings.error_message_general_title),
                            fragment.getResourceString(AppStrings.error_message_remote_service_command_unknown_error));
        }
    }
}
