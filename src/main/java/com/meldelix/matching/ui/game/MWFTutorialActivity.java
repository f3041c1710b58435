/*
 * Hosts the tutorial game fragment supplied by FragmentFactory and finishes itself straight after
 * creation when the device's reported OpenGL ES version is below the threshold in
 * isGlEs2Supported. Exit requests are forwarded to exitGame.
 */
package com.meldelix.matching.ui.game;

import android.app.ActivityManager;
import android.content.pm.ConfigurationInfo;
import android.os.Bundle;

import com.meldelix.core.util.Log;
import com.meldelix.matching.GameDataProvider;
import com.meldelix.matching.FragmentFactory;
import com.meldelix.wfframework.ui.game.GameActivity;

public class MWFTutorialActivity extends GameActivity {
   private static final String TAG;

   static {
      TAG = MWFGameActivity.class.getSimpleName();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The check runs after super.onCreate, so finish is called on a fully created activity.
      if (!this.isGlEs2Supported()) {
         Log.d(TAG, "This device doesn\'t support OpenGL ES 2.0.");
         this.finish();
      }

   }

   @Override
   protected MWFTutorialFragment createRootFragment() {
      return ((GameDataProvider)FragmentFactory.getInstance()).createTutorialFragment();
   }

   // 131072 is 0x20000, i.e. OpenGL ES 2.0.
   private boolean isGlEs2Supported() {
      // The system service looked up with "activity" is cast to ActivityManager, whose device
      // configuration reports the supported GL ES version.
      ConfigurationInfo configInfo = ((ActivityManager)this.getSystemService("activity")).getDeviceConfigurationInfo();
      return configInfo.reqGlEsVersion >= 131072;
   }

   @Override
   protected void onExitGame() {
      this.exitGame();
   }
}
