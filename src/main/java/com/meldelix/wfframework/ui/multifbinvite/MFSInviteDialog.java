/*
 * Shows the bulk invite prompt and records how it is left. onCreate inflates the layout and gives
 * the send and back buttons listener objects that receive this activity. The static getters let
 * those listeners read the track and abandonment screen names from the launching intent. The
 * system back key records a cancel for the track screen before the activity closes.
 */
package com.meldelix.wfframework.ui.multifbinvite;

import android.app.Activity;
import android.os.Bundle;

import com.meldelix.matching.InviteDialogBackListener;
import com.meldelix.matching.InviteDialogSendListener;
import com.meldelix.matching.MfsInviteManager;
import com.meldelix.matching.R;

/**
 * Offers to invite many Facebook friends at once (after a Facebook connect). "Send" opens the
 * requests dialog; back closes it.
 */
public class MFSInviteDialog extends Activity {

    /**
     * Static so the outside listener classes can read the extra; returns null when the launching
     * intent has no "ztrackscreenextra".
     */
    public static String getTrackScreen(MFSInviteDialog dialog) {
        return dialog.getIntent().getStringExtra("ztrackscreenextra");
    }

    public static String getAbandonmentScreen(MFSInviteDialog dialog) {
        return dialog.getIntent().getStringExtra("mfsabandonmentztrackscreenextra");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mfs_invite_dialog);
        findViewById(R.id.mfs_invite_send).setOnClickListener(new InviteDialogSendListener(this));
        findViewById(R.id.mfs_invite_back).setOnClickListener(new InviteDialogBackListener(this));
    }

    @Override
    public void onBackPressed() {
        // The cancel is recorded before super.onBackPressed finishes the activity, with the false
        // flag passed as is.
        MfsInviteManager.getInstance().trackCancel(getTrackScreen(this), false);
        super.onBackPressed();
    }
}
