/*
 * Menu popup tied to an ActionMenuPresenter. The presenter's a_14 becomes its callback, and on
 * dismissal it runs the base handling, calls close() on the presenter's a, then passes null to
 * ActionMenuPresenter.a.
 */
package com.meldelix.matching;

import android.content.Context;
import android.support.v7.internal.view.menu.ActionMenuPresenter;
import android.view.View;

public class OverflowMenuPopup extends MenuPopup {

	final ActionMenuPresenter presenter;
	
	public OverflowMenuPopup(ActionMenuPresenter menuPresenter, Context context, MenuModel menu,
			View anchorView, boolean overflowOnly) {
		super(context, menu, anchorView, overflowOnly);
		this.presenter = menuPresenter;
		setCallback(menuPresenter.a_14);
	}
	
	@Override
    public void onDismiss() {
        super.onDismiss();
        presenter.a.close();
        ActionMenuPresenter.a(presenter, (OverflowMenuPopup) null);
    }

}
