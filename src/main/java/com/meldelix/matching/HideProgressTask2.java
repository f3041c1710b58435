package com.meldelix.matching;

/**
 * Dismisses the shared login progress dialog once posted to the UI thread.
 */
class HideProgressTask2 implements Runnable {
    final LoginProgressListener listener;
    
    HideProgressTask2(LoginProgressListener listener){
        this.listener = listener;
    }
    
    @Override
    public void run() {
        listener.fragment.dismissDialog(DialogId.UserLoginFragment_Progress.ordinal());
    }
};
