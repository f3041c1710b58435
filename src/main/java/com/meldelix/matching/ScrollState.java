/*
 * Mutable paging state for a list; pages default to 16 items, starting at position 0 with no load
 * running.
 */
package com.meldelix.matching;

public class ScrollState {
	public int position = 0;
	public int total = 0;
	public boolean isLoading = false;
	public boolean hasMore = false;
	public int pageSize = 16;
	public DialogCustomizer listener = null;
}
