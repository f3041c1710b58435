/*
 * Declares the callbacks a GL rendering surface drives: surface creation with its chosen EGL
 * config info, resize, per-frame drawing, swap-timing logging and exit.
 */
package org.cocos2dx.lib;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2dx.lib.ModifiedGLSurfaceView.EglConfigInfo;

public interface Renderer {
    
    void logLastSwapDuration(long swapStart, long swapEnd);
    void onDrawFrame(GL10 gl);
    void onExit();
    void onSurfaceChanged(GL10 gl, int width, int height);
    void onSurfaceCreated(GL10 gl, EglConfigInfo config);
    
}
