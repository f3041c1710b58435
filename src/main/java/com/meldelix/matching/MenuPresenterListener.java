package com.meldelix.matching;

import android.support.v7.internal.view.menu.ActionMenuPresenter;

/**
 * Remembers the item id of an opened sub menu and closes the root menu when a sub menu closes.
 */
public class MenuPresenterListener implements bo {

  /**
   * Opening a sub menu stores its item id on the presenter; the handler always returns false.
   */
  final ActionMenuPresenter presenter;

  private MenuPresenterListener(ActionMenuPresenter presenter) {
    this.presenter = presenter;
  }

  /**
   * The second argument is ignored; it only selects this constructor.
   */
  public MenuPresenterListener(ActionMenuPresenter presenter, ak ignored) {
    this(presenter);
  }

  @Override
  public boolean a(ax menuBuilder) {
    if (menuBuilder != null) {
      presenter.a_7 = ((bt) menuBuilder).getItem().getItemId();
    }
    return false;
  }

  @Override
  public void a(ax menuBuilder, boolean b) {
    if (menuBuilder instanceof bt) {
      ((bt) menuBuilder).a_10().a(false);
    }
  }
}
