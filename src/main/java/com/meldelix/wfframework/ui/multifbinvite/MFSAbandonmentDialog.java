package com.meldelix.wfframework.ui.multifbinvite;

import android.app.Activity;
import android.os.Bundle;

import com.meldelix.matching.AbandonmentNoListener;
import com.meldelix.matching.AbandonmentNoRetainListener;
import com.meldelix.matching.AbandonmentYesListener;
import com.meldelix.matching.R;

/**
 * Asks again after the requests dialog was cancelled: "yes" reopens it for the same screen, "no"
 * and the close button give up.
 */
public class MFSAbandonmentDialog extends Activity {

    public static String getTrackScreen(MFSAbandonmentDialog dialog) {
        return dialog.getIntent().getStringExtra("mfsabandonmentztrackscreenextra");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mfs_abandonment_dialog);
        findViewById(R.id.mfs_abandonment_yes).setOnClickListener(new AbandonmentYesListener(this));
        findViewById(R.id.mfs_abandonment_no).setOnClickListener(new AbandonmentNoListener(this));
        findViewById(R.id.mfs_abandonment_close).setOnClickListener(new AbandonmentNoRetainListener(this));
    }
}
