/*
 * Completes a rename request for GWFRenameFragment. Both outcomes first dismiss the updating
 * dialog; success then calls onRenameComplete, and failure shows a short toast.
 */
package com.meldelix.matching;

import android.widget.Toast;

import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.ui.facebook.GWFRenameFragment;

public class RenameFragmentCallback implements ResultCallback2 {
    final GWFRenameFragment fragment;

    public RenameFragmentCallback(GWFRenameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object userData) {
        WFUser user = (WFUser)userData;
        handleRenameSuccess(user);
    }

    @Override
    public void onError(ErrorCode error, String message) {
        fragment.dismissDialog(DialogId.GWFWRenameFragment_Updating.ordinal());
        // A null message is replaced by the localized unknown-error text before it reaches the
        // toast.
        if(message == null) {
            message = fragment.getLocalizedString(AppStrings.error_message_remote_service_command_unknown_error);
        }
        Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void handleRenameSuccess(WFUser user) {
        fragment.dismissDialog(DialogId.GWFWRenameFragment_Updating.ordinal());
        fragment.onRenameComplete();
    }
}
