// Stand-in for the Cocos2d-x engine's JavaScript bridge (org.mozilla.js.spidermonkey.ScriptingCore). The engine
// and its scripts can't be had: it runs no script and keeps, in order, each file and each piece of JS it was
// asked to run. A script file "runs" when the app's assets hold it.
package org.mozilla.js.spidermonkey;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ScriptingCore {

    private static final ScriptingCore INSTANCE = new ScriptingCore();

    private final List<String> asked = new ArrayList<String>();

    public static ScriptingCore a() {
        return INSTANCE;
    }

    /** Runs a script file from the assets; false when it can't be found. */
    public synchronized boolean a(String scriptFile) {
        asked.add(scriptFile);
        Context context = org.cocos2dx.lib.Cocos2dxHelper.getContext();
        if (context == null) {
            return false;
        }
        try {
            context.getAssets().open(scriptFile).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Evaluates a piece of JavaScript. */
    public synchronized void a_2(String js) {
        asked.add(js);
    }

    /** The script files and the JavaScript asked for so far, in order. */
    public synchronized List<String> getAsked() {
        return new ArrayList<String>(asked);
    }
}
