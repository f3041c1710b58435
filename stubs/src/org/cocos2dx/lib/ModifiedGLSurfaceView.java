// Stand-in for the Cocos2d-x engine's GL view base (org.cocos2dx.lib.ModifiedGLSurfaceView, a patched
// GLSurfaceView). The engine can't be had: no EGL and no GL thread here. Queued events run in order on the
// main looper while the view is resumed; the first resume creates the "surface" once.
package org.cocos2dx.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

public class ModifiedGLSurfaceView extends SurfaceView {

    /** The EGL configuration handed to the renderer when the surface is created. */
    public static class EglConfigInfo {
        public int redSize = 8, greenSize = 8, blueSize = 8, alphaSize = 8, depthSize = 16, stencilSize = 0;
    }

    /** The view's holder, with a surface of its own: the host's holder has none. */
    private class GlSurfaceHolder implements SurfaceHolder {
        private final SurfaceHolder base = ModifiedGLSurfaceView.super.getHolder();
        private final Surface surface = new Surface(new SurfaceTexture(false));

        public Surface getSurface() { return surface; }
        public void addCallback(Callback callback) { base.addCallback(callback); }
        public void removeCallback(Callback callback) { base.removeCallback(callback); }
        public boolean isCreating() { return base.isCreating(); }
        @SuppressWarnings("deprecation")
        public void setType(int type) { base.setType(type); }
        public void setFixedSize(int width, int height) { base.setFixedSize(width, height); }
        public void setSizeFromLayout() { base.setSizeFromLayout(); }
        public void setFormat(int format) { base.setFormat(format); }
        public void setKeepScreenOn(boolean screenOn) { base.setKeepScreenOn(screenOn); }
        public Canvas lockCanvas() { return base.lockCanvas(); }
        public Canvas lockCanvas(Rect dirty) { return base.lockCanvas(dirty); }
        public void unlockCanvasAndPost(Canvas canvas) { base.unlockCanvasAndPost(canvas); }
        public Rect getSurfaceFrame() { return base.getSurfaceFrame(); }
    }

    private GlSurfaceHolder holder;
    private final Handler glThread = new Handler(Looper.getMainLooper());
    private final List<Runnable> waiting = new ArrayList<Runnable>();
    private Renderer renderer;
    private boolean preserveEGLContextOnPause;
    private boolean paused = true;
    private boolean surfaceCreated;

    public ModifiedGLSurfaceView(Context context) {
        super(context);
    }

    public ModifiedGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public SurfaceHolder getHolder() {
        if (holder == null) {
            holder = new GlSurfaceHolder();
        }
        return holder;
    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
    }

    public void setPreserveEGLContextOnPause(boolean preserve) {
        preserveEGLContextOnPause = preserve;
    }

    public boolean willEglContextBeReleased() {
        return !preserveEGLContextOnPause;
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
        if (!surfaceCreated && renderer != null) {
            surfaceCreated = true;
            final Renderer created = renderer;
            waiting.add(0, new Runnable() {
                @Override
                public void run() {
                    created.onSurfaceCreated(null, new EglConfigInfo());
                }
            });
        }
        for (Runnable r : waiting) {
            glThread.post(r);
        }
        waiting.clear();
    }

    /** Runs the event on the GL thread; while paused it waits for the next resume. */
    public void queueEvent(Runnable r) {
        if (paused) {
            waiting.add(r);
        } else {
            glThread.post(r);
        }
    }
}
