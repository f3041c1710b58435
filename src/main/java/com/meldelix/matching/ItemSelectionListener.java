/*
 * Lets callers mark an ax item as selected or not and query that state.
 */
package com.meldelix.matching;

public interface ItemSelectionListener
{
	void setSelected(ax item, boolean selected);
	boolean isSelected(ax item);
}
