// Stand-in for the Cocos2d-x engine's Java helper (org.cocos2dx.lib.Cocos2dxHelper). The engine can't be had:
// it keeps the context and the listener the game screen registers, and calls no native code.
package org.cocos2dx.lib;

import android.content.Context;

public class Cocos2dxHelper {

    /** What the engine asks of the screen that hosts it. */
    public static interface Cocos2dxHelperListener {
        void showDialog(String title, String message);

        void showEditTextDialog(String title, String message, int inputMode, int inputFlag, int returnType,
                int maxLength);

        void runOnGLThread(Runnable runnable);
    }

    private static Context context;
    private static Cocos2dxHelperListener listener;

    public static void init(Context appContext, Cocos2dxHelperListener helperListener) {
        context = appContext;
        listener = helperListener;
    }

    public static Context getContext() {
        return context;
    }

    public static void setCocos2dxHelperListener(Cocos2dxHelperListener helperListener) {
        listener = helperListener;
    }

    /** Pauses the engine's sound; there is none here. */
    public static void onPause() {
    }

    /** Ends the engine's director; there is none here. */
    public static void endSharedDirector() {
    }
}
