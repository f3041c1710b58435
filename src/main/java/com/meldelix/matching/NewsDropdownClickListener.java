/*
 * Toggles the news dropdown on click: a collapsed view is expanded and logged as a manual view,
 * and an expanded one collapses without logging.
 */
package com.meldelix.matching;

import android.view.View;

import com.meldelix.wfframework.ui.news.NewsView;

public class NewsDropdownClickListener implements View.OnClickListener
{
    final NewsView newsView;

    public NewsDropdownClickListener(NewsView newsView) {
        this.newsView = newsView;
    }

    @Override
    public void onClick(View clickedView) {
        if (NewsView.isExpanded(newsView) == false) {
            AppServices.getEventTracker().logEvent("in_game_comm_channels", "news", "dropdown", "viewed", "manual", "1", null);
            newsView.expand(false);
        }
        else {
            newsView.collapse();
        }
    }
}
