/*
 * Key listener for the intent chooser dialog. It consumes the search key so that pressing it does
 * nothing, and returns false for every other key so the dialog handles those as usual.
 */
package com.meldelix.matching;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.meldelix.wfframework.ui.general.WFIntentChooserDialog;

public class SearchKeyListener implements DialogInterface.OnKeyListener {

    final WFIntentChooserDialog dialog;
    
    public SearchKeyListener(WFIntentChooserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_SEARCH;
    }

}
