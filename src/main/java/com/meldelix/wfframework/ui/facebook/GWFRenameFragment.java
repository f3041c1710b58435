/*
 * Lets the user type a new user name and submits it through the account manager, reporting cancel
 * and completion to the host activity. Submit can come from the rename button, the keyboard's Done
 * action or an Enter key release, and cancel from the cancel button or back press. A submit trims
 * the input and shows a toast if nothing is left; otherwise it shows a progress dialog and calls
 * updateUser for the current user with a RenameFragmentCallback wrapping this fragment.
 * onRenameComplete then calls the host's hideRenameDialog, while cancel calls showRenameDialog.
 */
package com.meldelix.wfframework.ui.facebook;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.meldelix.matching.AppStrings;
import com.meldelix.matching.BaseDialogFragment;
import com.meldelix.matching.DialogId;
import com.meldelix.matching.LayoutIds;
import com.meldelix.matching.ManagerRegistry;
import com.meldelix.matching.RenameFragmentCallback;
import com.meldelix.matching.RenameFragmentListener;
import com.meldelix.matching.ResourceIds;
import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment;

public class GWFRenameFragment extends BaseDialogFragment implements View.OnClickListener,
        View.OnKeyListener, TextView.OnEditorActionListener {

    private EditText nameInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // getLayoutId is protected so a subclass can swap the layout, but the lookups below expect
        // these same view ids in it.
        View view = inflater.inflate(getLayoutId(), container, false);    
        this.nameInput = (EditText) view.findViewById(ResourceIds.gwf_rename_username);
        this.nameInput.setOnEditorActionListener(this);
        this.nameInput.setOnKeyListener(this);

        view.findViewById(ResourceIds.gwf_rename_cancel).setOnClickListener(this);
        view.findViewById(ResourceIds.gwf_rename_rename).setOnClickListener(this);

        return view;
    }

    protected int getLayoutId() {
        return LayoutIds.gwf_rename;
    }

    @Override
    public RenameFragmentListener getHostListener() {
        return (RenameFragmentListener) super.getHostListener();
    }

    /**
     * Back press runs the cancel path, so the host finishes the activity, before true is returned.
     */
    @Override
    public boolean allowsBackPress() {
        cancel();
        return true;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceIds.gwf_rename_cancel) {
            cancel();
        } else if (id == ResourceIds.gwf_rename_rename) {
            submitRename();
        }
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (view.getId() == ResourceIds.gwf_rename_username && actionId == EditorInfo.IME_ACTION_DONE) {
            submitRename();
        }
        // Returning false leaves the action unconsumed, so the editor's default handling for it
        // still runs.
        return false;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the key-up event is checked, so one Enter press gives one submit rather than one
        // for the down event and one for the up event.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
            submitRename();
        }
        return false;
    }

    public void onRenameComplete() {
        if (getHostListener() != null) {
            getHostListener().hideRenameDialog(this);
        }
    }

    private void cancel() {
        if (getHostListener() != null) {
            getHostListener().showRenameDialog(this);
        }
    }

    protected void submitRename() {
        // Trimming makes whitespace-only input count as empty; for example "  bob " is sent as
        // "bob" and "   " shows the empty-name toast.
        String username = nameInput.getText().toString().trim();
        if (username == null || username.length() == 0) {
            Toast.makeText(getContext(), AppStrings.error_message_gwf_rename_username_empty, Toast.LENGTH_SHORT).show();
        } else {
            // The dialog id comes from the enum's ordinal, so reordering DialogId constants
            // changes the id this dialog gets.
            showDialog(WFNewAlertDialogFragment.newInstance(getContext(),
                    DialogId.GWFWRenameFragment_Updating.ordinal(),
                    getLocalizedString(AppStrings.gwf_rename_renaming)));
            WFUser user = ManagerRegistry.getAccountManager().getCurrentUser();
            if (user != null) {                
                // Email and phone are copied from the current user and two other arguments are
                // passed as null; the outcome comes back through RenameFragmentCallback, which
                // holds this fragment.
                ManagerRegistry.getAccountManager().updateUser(user.getEmailAddress(),
                        username, null, user.getPhoneNumber(), null, new RenameFragmentCallback(this));                
            }
        }
    }

}
