package com.meldelix.matching;

/**
 * Layout of the store unlock dialog.
 */
public final class ResourceLayouts
{
  public static final int store_coinproduct_unlock_dialog = R.layout.store_coinproduct_unlock_dialog;
}
