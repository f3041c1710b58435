package com.meldelix.matching;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * A dialog fragment known by a number; BaseDialogFragment adds it under the tag "dialog" + id.
 */
public class IdentifiedDialogFragment extends DialogFragment {

    private static final String ARG_DIALOG_ID = "dialogId";

    protected void setDialogId(int dialogId) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        args.putInt(ARG_DIALOG_ID, dialogId);
        setArguments(args);
    }

    public int getDialogId() {
        return getArguments() == null ? -1 : getArguments().getInt(ARG_DIALOG_ID, -1);
    }
}
