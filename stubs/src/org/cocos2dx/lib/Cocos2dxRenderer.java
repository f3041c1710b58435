// Stand-in for the Cocos2d-x engine's renderer (org.cocos2dx.lib.Cocos2dxRenderer). The engine can't be had:
// nothing is drawn, and no native code is called.
package org.cocos2dx.lib;

import javax.microedition.khronos.opengles.GL10;

public class Cocos2dxRenderer implements Renderer {

    public Cocos2dxRenderer() {
    }

    @Override
    public void onSurfaceCreated(GL10 gl, ModifiedGLSurfaceView.EglConfigInfo config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }

    @Override
    public void onExit() {
    }

    @Override
    public void logLastSwapDuration(long swapStart, long swapEnd) {
    }
}
