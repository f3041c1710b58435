/*
 * Runnable posted to the UI thread that retries dismissDialogById for one dialog id after an
 * immediate dismissal found no such dialog.
 */
package com.meldelix.matching;

class DismissDialogTask implements Runnable {
    final BaseDialogFragment fragment;
    final int dialogId;
    
    DismissDialogTask(BaseDialogFragment fragment, int dialogId){
        this.fragment = fragment;
        this.dialogId = dialogId;
    }
    
    /**
     * Dismisses the dialog.
     */
    @Override
    public void run() {
        fragment.dismissDialogById(dialogId);
    }
}
