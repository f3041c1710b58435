/*
 * Selects an EGL config by component sizes, using caller-given color sizes and optional depth.
 */
package org.cocos2dx.lib;

public class SimpleComponentEGLConfigChooser extends ComponentSizeChooser {
	final ModifiedGLSurfaceView owner;

	public SimpleComponentEGLConfigChooser(ModifiedGLSurfaceView view, int redSize,
			int greenSize, int blueSize, int alphaSize, boolean useDepth) {
		// Passes 4 for each color channel and then overwrites them below; depth is 16 bits when
		// useDepth, else 0.
		super(view, 4, 4, 4, alphaSize, (useDepth? 16 : 0), 0);
		this.owner = view;
		this.mRedSize = redSize;
		this.mGreenSize = greenSize;
		this.mBlueSize = blueSize;
	}
}
