/*
 * Turns a server-sent dialog into an AlertDialog, mapping its top, middle and bottom buttons to
 * the positive, neutral and negative slots and leaving out any that are null. The dialog object
 * lives only in a field that newInstance sets. When the system recreates the fragment that field
 * is empty, and onCreateDialog falls back to the signed-in user's pending dialog. Each click
 * carries this fragment and the pressed button, so the listener can tell which dialog and choice
 * it came from.
 */
package com.meldelix.wfframework.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.meldelix.matching.CustomServerDialogListener;
import com.meldelix.matching.IdentifiedDialogFragment;
import com.meldelix.matching.ManagerRegistry;
import com.meldelix.wfframework.datamodel.WFCustomServerDialog;
import com.meldelix.wfframework.datamodel.WFCustomServerDialog$WFCustomServerDialogButton;

/**
 * Shows a dialog that the server sent with the user: its title, message and up to three buttons.
 * A pressed button goes to the activity, which hands it to the fragment that handles such dialogs.
 */
public class WFCustomServerDialogFragment extends IdentifiedDialogFragment {

    /**
     * Not saved in the instance state, so it is null after a recreation until onCreateDialog
     * refills it.
     */
    private WFCustomServerDialog dialog;

    public static WFCustomServerDialogFragment newInstance(int dialogId, WFCustomServerDialog dialog) {
        WFCustomServerDialogFragment fragment = new WFCustomServerDialogFragment();
        fragment.setDialogId(dialogId);
        fragment.dialog = dialog;
        return fragment;
    }

    public WFCustomServerDialog getCustomServerDialog() {
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (dialog == null) {
            // Remade by the system (a rotation): the dialog is the one the signed-in user carries.
            dialog = ManagerRegistry.getAccountManager().getCurrentUser().getCustomServerDialog();
        }
        // Title and message come from whichever dialog object is current after the fallback above.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle(dialog.getTitle()).setMessage(dialog.getMessage());
        if (dialog.getTopButton() != null) {
            builder.setPositiveButton(dialog.getTopButton().getText(), new ButtonListener(dialog.getTopButton()));
        }
        if (dialog.getMiddleButton() != null) {
            builder.setNeutralButton(dialog.getMiddleButton().getText(), new ButtonListener(dialog.getMiddleButton()));
        }
        if (dialog.getBottomButton() != null) {
            builder.setNegativeButton(dialog.getBottomButton().getText(), new ButtonListener(dialog.getBottomButton()));
        }
        return builder.create();
    }

    private class ButtonListener implements DialogInterface.OnClickListener {
        /**
         * The button this listener reports, fixed when the AlertDialog is built.
         */
        private final WFCustomServerDialog$WFCustomServerDialogButton button;

        ButtonListener(WFCustomServerDialog$WFCustomServerDialogButton button) {
            this.button = button;
        }

        @Override
        public void onClick(DialogInterface d, int which) {
            // getActivity() is null once the fragment is detached; the instanceof test is then
            // false and the click is dropped, as it is for any activity that does not implement
            // the listener.
            if (getActivity() instanceof CustomServerDialogListener) {
                ((CustomServerDialogListener) getActivity()).onCustomServerDialogButton(WFCustomServerDialogFragment.this, button);
            }
        }
    }
}
