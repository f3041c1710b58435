package com.meldelix.matching;

/**
 * A pager adapter whose tabs show icons instead of titles.
 */
public interface TabIconProvider {
    int getPageIconResId(int position);
}
