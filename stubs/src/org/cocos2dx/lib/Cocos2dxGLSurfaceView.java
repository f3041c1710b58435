// Stand-in for the Cocos2d-x engine's GL view (org.cocos2dx.lib.Cocos2dxGLSurfaceView), built from a layout.
// The engine can't be had; see ModifiedGLSurfaceView for what the view does here.
package org.cocos2dx.lib;

import android.content.Context;
import android.util.AttributeSet;

public class Cocos2dxGLSurfaceView extends ModifiedGLSurfaceView {

    private Cocos2dxEditText editText;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    public Cocos2dxGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCocos2dxRenderer(Cocos2dxRenderer renderer) {
        setRenderer(renderer);
    }

    /** The text field the engine types into. */
    public void setCocos2dxEditText(Cocos2dxEditText editText) {
        this.editText = editText;
    }
}
