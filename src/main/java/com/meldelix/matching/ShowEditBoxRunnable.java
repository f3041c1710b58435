/*
 * Carries the text, placeholder, position and size for an edit box. When run, it constructs a
 * Cocos2dxEditBoxDialog with these values and the fragment's context.
 */
package com.meldelix.matching;

import com.meldelix.matching.ui.game.MWFGameFragment;

import org.cocos2dx.lib.Cocos2dxEditBoxDialog;

public class ShowEditBoxRunnable implements Runnable {

	final MWFGameFragment fragment;
	final String text;
	final String placeholder;
	final int posX;
	final int posY;
	final int width;
	final int height;

	public ShowEditBoxRunnable(MWFGameFragment fragment, String text, String placeholder, int posX, int posY, int width, int height) {
		this.fragment = fragment;
		this.text = text;
		this.placeholder = placeholder;
		this.posX = posX;
		this.posY = posY;
		this.width = width;
		this.height = height;
	}
	
	@Override
	public void run() {
		new Cocos2dxEditBoxDialog(fragment.getContext(), text, placeholder, posX, posY, width, height);
	}
	
}
