/*
 * Views are initialized from an ActionHolder and a badge count, and expose that data back.
 */
package com.meldelix.matching;

public interface MenuItemView {
	 ActionHolder getItemData();
	 void initialize(ActionHolder itemData, int badgeCount);
	 boolean isEnabled();
}
