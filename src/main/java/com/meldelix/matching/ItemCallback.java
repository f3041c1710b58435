/*
 * Declares a callback that is handed an ax item once it is selected.
 */
package com.meldelix.matching;

public interface ItemCallback
{
	void onItemSelected(ax item);
}
