/*
 * Image button built with the action bar's overflow button style. When pressed, it plays a click
 * sound and calls the menu presenter's a().
 */
package com.meldelix.matching;

import android.content.Context;
import android.support.v7.internal.view.menu.ActionMenuPresenter;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.ImageButton;

public class OverflowButton extends ImageButton implements ReadyState {

	final ActionMenuPresenter presenter;
	
	public OverflowButton(ActionMenuPresenter menuPresenter, Context context) {
        super(context, null, ActionBarAttr.actionOverflowButtonStyle);
        this.presenter = menuPresenter;
        
        setClickable(true);
        setFocusable(true);
        setVisibility(View.VISIBLE);
        setEnabled(true);
    }
	

    @Override
    public boolean performClick() {
        // The base call returns false when no click listener handled the click. Only then does the
        // button act itself, and it reports the click as handled either way.
        if (!super.performClick()) {
            playSoundEffect(SoundEffectConstants.CLICK);
            presenter.a();
            return true;
        }

        return true;
    }

	@Override
	public boolean isReady() {
		return false;
	}

	@Override
	public boolean isCancelled() {
		return false;
	}
}
