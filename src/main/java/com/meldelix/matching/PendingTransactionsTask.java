/*
 * Flushes the fragment manager's pending transactions so that just-committed dialog adds or
 * removals take effect, whether it runs inline or is posted to the UI thread.
 */
package com.meldelix.matching;

class PendingTransactionsTask implements Runnable {
    final BaseDialogFragment fragment;
    
    PendingTransactionsTask(BaseDialogFragment fragment){
        this.fragment = fragment;
    }
    
    /**
     * Completes the pending transaction.
     */
    @Override
    public void run() {
        if (fragment.getFragmentManager() != null) {
            fragment.getFragmentManager().executePendingTransactions();
        }
    }
}
