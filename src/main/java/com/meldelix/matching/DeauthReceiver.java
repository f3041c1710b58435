/*
 * Forwards each received broadcast to the activity's handleDeauth, which sets the static
 * deauthorized flag, logs an event and finishes the activity.
 */
package com.meldelix.matching;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DeauthReceiver extends BroadcastReceiver {
    final BaseFragmentActivity activity;
    
    DeauthReceiver(BaseFragmentActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        activity.handleDeauth();
    }
}
