package com.meldelix.wfframework.ui.launch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.meldelix.matching.ActivityRegistry;
import com.meldelix.matching.BaseFragmentActivity;
import com.meldelix.matching.GameCounter;
import com.meldelix.matching.LaunchAction;
import com.meldelix.matching.ManagerRegistry;

/**
 * The launcher: opens the login screen when no user is signed in or the server has refused the
 * session (deauthorized), the tutorial when the signed-in user hasn't finished the first-time
 * experience, else the game list with the launch action of the launching intent (an extra or a
 * parameter of its URL), which the game manager handles too (a move notification's opens its
 * game); then finishes.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityRegistry registry = ActivityRegistry.getInstance();
        GameCounter accountManager = ManagerRegistry.getAccountManager();
        Intent next;
        if (!accountManager.isLoggedIn() || BaseFragmentActivity.deauthorized) {
            next = new Intent(this, registry.getLoginActivity());
        } else if (!accountManager.getUserPreferences().isFirstTimeUserExperienceCompleted()) {
            next = new Intent(this, registry.getFtueActivity());
        } else {
            next = new Intent(this, registry.getGameListActivity());
            String launchAction = getLaunchAction(getIntent());
            if (launchAction != null) {
                next.putExtra(LaunchAction.getKey(), launchAction);
            }
            ManagerRegistry.getGameManager().handleIntent(getIntent());
        }
        startActivity(next);
        finish();
    }

    private static String getLaunchAction(Intent intent) {
        String action = intent.getStringExtra(LaunchAction.getKey());
        Uri data = intent.getData();
        if (action == null && data != null && data.isHierarchical()) {
            action = data.getQueryParameter(LaunchAction.getKey());
        }
        return action;
    }
}
