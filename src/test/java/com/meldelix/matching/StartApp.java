package com.meldelix.matching;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldelix.matching.app.MWFApplication;
import com.meldelix.matching.server.GameServerStandIn;
import com.meldelix.matching.ui.launch.MWFMainActivity;
import com.meldelix.sdk.mobileads.IncentivizedAd;
import com.meldelix.wfframework.datamodel.WFUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README, Start): starts the game-server stand-in on a loopback port, lets the
 * host create the application with ServerUrl pointing at it, starts the launcher as the home
 * screen does, follows every activity that is started, and for each prints its class and the texts
 * on screen and writes a picture to target/screenshots/start-N-Name.png.
 * Run: mvn -q test -Dtest=StartApp; with -Dstart.user=NAME a user of that name, made on the server
 * stand-in, signs in first (and has played the tutorial), as a returning player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.App.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    static GameServerStandIn server;

    /** MWFApplication, told where the server stand-in is before it starts; the ads stand-in's offers show its image. */
    public static class App extends MWFApplication {
        @Override
        public void onCreate() {
            try {
                server = new GameServerStandIn().start(0);
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("ServerUrl", server.getUrl()).commit();
            IncentivizedAd.setOfferImageURL(server.getUrl() + "/images/icons/offer.png");
            super.onCreate();
        }
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ConfigurationInfo gles2 = new ConfigurationInfo();
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);

        String user = System.getProperty("start.user", "");
        if (user.length() > 0) {
            signIn(user);
        }

        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MWFMainActivity.class);
        Activity activity = Robolectric.buildActivity(MWFMainActivity.class, intent).setup().get();
        for (int n = 1; activity != null && n <= 10; n++) {
            shadowOf(Looper.getMainLooper()).idle();
            show(n, activity);
            Intent next = shadowOf(activity).getNextStartedActivity();
            activity = next == null ? null
                    : (Activity) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        server.stop();
    }

    /** Signs in through the app's own sign-in, as a returning player did on an earlier run. */
    static void signIn(String login) throws Exception {
        server.addUser(login, login, "secret");
        final Object[] result = new Object[1];
        ManagerRegistry.getAccountManager().loginByCredentials(new UserCredentials(login, "secret", null, new ResultCallback2<WFUser>() {
            @Override
            public void onComplete(WFUser user) {
                result[0] = user;
            }

            @Override
            public void onError(ErrorCode code, String message) {
                result[0] = code + ": " + message;
            }
        }));
        for (int i = 0; result[0] == null && i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        System.out.println("sign-in of " + login + ": " + result[0]);
        ManagerRegistry.getAccountManager().getUserPreferences().setFirstTimeUserExperienceCompletedAndCommit(true);
    }

    private static void show(int n, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<String>();
        collectTexts(root, texts);
        System.out.println(n + ". " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : "") + ": " + texts);
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("screenshot.dir", "target"), "start-" + n + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
