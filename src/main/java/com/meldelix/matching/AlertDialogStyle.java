package com.meldelix.matching;

/**
 * The default look of alert dialogs: a customizer run on each dialog's view.
 */
public class AlertDialogStyle {
    public DialogCustomizer listener = null;
}
