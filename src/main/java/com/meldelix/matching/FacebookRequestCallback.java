/*
 * Runs when the sync manager's update request, started by FacebookRequestRunnable, completes: it
 * redraws the game list adapter and then may open the gift inbox.
 */
package com.meldelix.matching;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.facebook.Request;
import com.facebook.Response;
import com.meldelix.wfframework.ui.gamelist.GameListFragment;

class FacebookRequestCallback implements Request.Callback {

    final FacebookRequestRunnable owner;
    FacebookRequestCallback(FacebookRequestRunnable owner){
        this.owner = owner;
    }

    @Override
    public void onCompleted(Response response) {
        GameListFragment.getAdapter(this.owner.fragment).notifyDataSetChanged();

        // The response is never read; only the fragment's popup state and the sync manager's
        // suppression flag decide whether the inbox opens.
        if ( this.owner.fragment.canShowPopup() && !ManagerRegistry.getSyncManager().isAutoPopupSuppressed() )
        {
            FragmentActivity activity = this.owner.fragment.getActivity();
            // No Intent is built when the fragment has no activity attached.
            if (activity != null) {
                Intent intent = new Intent(activity, ActivityRegistry.getInstance().getGiftInboxActivity());
                intent.putExtra("autoPopup", true);
                this.owner.fragment.startActivity(intent);
            }
        }
    }

}
