package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFCustomServerDialog$WFCustomServerDialogButton;
import com.meldelix.wfframework.ui.dialog.WFCustomServerDialogFragment;

/**
 * Receives the button pressed on a custom server dialog.
 */
public interface CustomServerDialogListener {

    void onCustomServerDialogButton(WFCustomServerDialogFragment fragment, WFCustomServerDialog$WFCustomServerDialogButton button);
}
