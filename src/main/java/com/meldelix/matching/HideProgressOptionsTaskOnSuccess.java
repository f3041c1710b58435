/*
 * Runnable posted from GwfSyncCallback.onSyncSuccess. Like the error task, it dismisses the login
 * progress dialog and then puts the fragment back in the options view.
 */
package com.meldelix.matching;

class HideProgressOptionsTaskOnSuccess implements Runnable {
     final GwfSyncCallback parent;
     
     HideProgressOptionsTaskOnSuccess(GwfSyncCallback parent){
         this.parent = parent;
     }
     @Override
     public void run(){
         parent.fragment.dismissDialog(DialogId.UserLoginFragment_Progress.ordinal());
         parent.fragment.setViewState(LoginViewState.OPTIONS);
     }
}
