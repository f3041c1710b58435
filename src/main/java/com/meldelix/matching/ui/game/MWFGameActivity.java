/*
 * Game screen that closes itself on devices below OpenGL ES 2.0 and sends game-list requests to
 * the registered game list activity. When it finishes, it frees the game fragment's resources.
 */
package com.meldelix.matching.ui.game;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.os.Bundle;

import com.meldelix.core.util.Log;
import com.meldelix.matching.ActivityRegistry;
import com.meldelix.matching.AbstractGameFragment;
import com.meldelix.wfframework.ui.game.GameActivity;

public class MWFGameActivity extends GameActivity {
    private static final String TAG = MWFGameActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        // The check runs after super.onCreate, so an unsupported device still passes through base
        // creation before finish, and with it the fragment release, runs.
        if(!this.isGlEs2Supported()){
            Log.d(TAG, "This device doesn't support OpenGL ES 2.0.");
            this.finish();
        }
    }

    private boolean isGlEs2Supported() {
        final ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        final ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();

        // reqGlEsVersion holds the major version in the upper 16 bits, so 0x20000 means 2.0. A
        // value of 0x30000 passes and 0x10001 fails.
        return configurationInfo.reqGlEsVersion >= 0x20000;
    }

    @Override
    protected void onExitGame() {
        exitGame();
    }

    @Override
    public boolean showGameList(AbstractGameFragment gameFragment) {
        ActivityRegistry appRegistry = ActivityRegistry.getInstance();
        Intent intent = new Intent(this, appRegistry.getGameListActivity());
        // Every request opens the list with "selected_tab" set to 2 and reports it as handled,
        // whatever gameFragment is passed.
        intent.putExtra("selected_tab", 2);
        startActivity(intent);
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        // The lookup happens after super.finish; if no MWFGameFragment is attached, nothing is
        // released.
        MWFGameFragment game = (MWFGameFragment) findFragmentByClass(MWFGameFragment.class);
        if (game != null) {
            game.releaseResources();
        }
    }
}
