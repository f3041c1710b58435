/*
 * Runnable posted from GwfSyncCallback.onError that dismisses the login progress dialog and then
 * switches the parent's fragment to the options view.
 */
package com.meldelix.matching;

class HideProgressOptionsTaskOnError implements Runnable {
     final GwfSyncCallback parent;
     
     HideProgressOptionsTaskOnError(GwfSyncCallback parent){
         this.parent = parent;
     }
     @Override
     public void run(){
         parent.fragment.dismissDialog(DialogId.UserLoginFragment_Progress.ordinal());
         parent.fragment.setViewState(LoginViewState.OPTIONS);
     }
}
