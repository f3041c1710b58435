// Stand-in for the Cocos2d-x engine's EGL config chooser (org.cocos2dx.lib.ComponentSizeChooser). There is no
// EGL here: it keeps the component sizes asked for.
package org.cocos2dx.lib;

public class ComponentSizeChooser {
    protected int mRedSize;
    protected int mGreenSize;
    protected int mBlueSize;
    protected int mAlphaSize;
    protected int mDepthSize;
    protected int mStencilSize;

    public ComponentSizeChooser(ModifiedGLSurfaceView view, int redSize, int greenSize, int blueSize,
            int alphaSize, int depthSize, int stencilSize) {
        mRedSize = redSize;
        mGreenSize = greenSize;
        mBlueSize = blueSize;
        mAlphaSize = alphaSize;
        mDepthSize = depthSize;
        mStencilSize = stencilSize;
    }
}
