/*
 * Holds one NewsView reference in a final field.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.news.NewsView;

public class NewsViewHolder {
    final NewsView newsView;

    public NewsViewHolder(NewsView newsView) {
        this.newsView = newsView;
    }
}
