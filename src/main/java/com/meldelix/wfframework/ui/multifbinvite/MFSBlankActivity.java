package com.meldelix.wfframework.ui.multifbinvite;

import android.app.Activity;
import android.os.Bundle;

import com.meldelix.matching.MfsInviteManager;

/**
 * An invisible screen that opens the Facebook requests dialog for a batch of friends; it finishes
 * when the invites are sent or cancelled. The extra "mfsabandonmentztrackscreenextra" names the
 * screen the invite came from.
 */
public class MFSBlankActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MfsInviteManager.getInstance().openFacebookInvite(this);
    }

    public String getAbandonmentScreen() {
        return getIntent().getStringExtra("mfsabandonmentztrackscreenextra");
    }

    /**
     * The screen whose invite count the sent invites add to.
     */
    public String getInviteCount() {
        return getAbandonmentScreen();
    }
}
