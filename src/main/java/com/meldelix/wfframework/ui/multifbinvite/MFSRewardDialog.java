/*
 * Shows how many invited friends joined and the coins they earned, then records how the dialog was
 * left. Each button's listener receives this activity and can mark a choice through the static
 * setClicked. finish then logs "close" only when no choice was marked, so any exit without a
 * marked choice is counted as a close.
 */
package com.meldelix.wfframework.ui.multifbinvite;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.meldelix.matching.AppServices;
import com.meldelix.matching.R;
import com.meldelix.matching.RewardDialogCloseListener;
import com.meldelix.matching.RewardDialogInviteListener;
import com.meldelix.matching.RewardDialogOkListener;

/**
 * Shows the coins earned for invited friends who joined (extras "invited" and "total-reward"):
 * "OK" opens the store, "Invite" starts another round, close just closes. Closing without a
 * choice is tracked as such.
 */
public class MFSRewardDialog extends Activity {

    /**
     * Stays false until a listener calls setClicked; only finish reads it.
     */
    private boolean clicked;

    public static void trackClick(String action) {
        AppServices.getEventTracker().logCount("flows", "fb_requests", "bulk_invites", "reward_screen", "click", action, null, null, true);
    }

    public static void setClicked(MFSRewardDialog dialog, boolean clicked) {
        dialog.clicked = clicked;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mfs_reward_dialog);
        // Missing extras default to zero, so the message then reads zero friends and zero coins;
        // invited also picks the plural form.
        int invited = getIntent().getIntExtra("invited", 0);
        long reward = getIntent().getLongExtra("total-reward", 0L);
        ((TextView) findViewById(R.id.mfs_reward_message)).setText(
                getResources().getQuantityString(R.plurals.mfs_reward_message, invited, invited, reward));
        findViewById(R.id.mfs_reward_ok).setOnClickListener(new RewardDialogOkListener(this));
        findViewById(R.id.mfs_reward_invite).setOnClickListener(new RewardDialogInviteListener(this));
        findViewById(R.id.mfs_reward_close).setOnClickListener(new RewardDialogCloseListener(this));
    }

    @Override
    public void finish() {
        // finish runs on every way out, including the back key, because Activity's default back
        // handling calls finish. A listener must call setClicked before finishing, or its exit is
        // also logged as "close".
        if (!clicked) {
            trackClick("close");
        }
        super.finish();
    }
}
