package com.meldelix.matching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.meldelix.matching.server.GameServerStandIn;
import com.meldelix.matching.ui.gamelist.MWFGameListActivity;
import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.ui.common.HelpActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A signed-in call that the server answers with 401 closes every open screen and opens the login
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DeauthTest
{
    @After
    public void reset()
    {
        BaseFragmentActivity.deauthorized = false;
    }

    @Test
    public void unauthorizedAnswerClosesTheScreensAndOpensLogin() throws Exception
    {
        Context context = RuntimeEnvironment.getApplication();
        GameServerStandIn server = new GameServerStandIn().start(0);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("ServerUrl", server.getUrl()).commit();
        server.addUser("alice@example.com", "alice", "secret");
        PushAndSyncTest.Result<WFUser> alice = new PushAndSyncTest.Result<WFUser>();
        ManagerRegistry.getInventoryManager().login(context, "alice@example.com", "secret", alice, ThreadMode.CurrentThread);
        ManagerRegistry.getAccountManager().setCurrentUser(alice.value, true);
        Activity list = Robolectric.buildActivity(MWFGameListActivity.class).setup().get();
        Activity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf((Application) context).clearNextStartedActivities();

        // A server that no longer knows the user's account.
        server.stop();
        server = new GameServerStandIn().start(0);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("ServerUrl", server.getUrl()).commit();
        ManagerRegistry.getGameManager().fetchGames(new ResultCallback3<Void>()
        {
            @Override
            public void onComplete(int requestId, Void result)
            {
            }

            @Override
            public void onCompleteWithMeta(int requestId, int page, int pagesToShow, boolean loadingConfig, boolean cached, Void result)
            {
            }

            @Override
            public void onError(int requestId, ApiErrorCode errorCode, String errorMessage)
            {
            }
        }, ThreadMode.CurrentThread);
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();

        assertTrue(list.isFinishing());
        assertTrue(help.isFinishing());
        Intent next = shadowOf((Application) context).getNextStartedActivity();
        assertEquals(ActivityRegistry.getInstance().getLoginActivity(), Class.forName(next.getComponent().getClassName()));
        Activity login = Robolectric.buildActivity(ActivityRegistry.getInstance().getLoginActivity(), next).setup().get();
        assertFalse(login.isFinishing());
    }
}
