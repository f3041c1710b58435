/*
 * Finishes the hide animation of a news view by taking its content out of layout once the
 * animation ends; start and repeat events are ignored.
 */
package com.meldelix.matching;

import android.view.View;
import android.view.animation.Animation;

import com.meldelix.wfframework.ui.news.NewsView;

public class NewsHideAnimationListener implements Animation.AnimationListener {
    final NewsView newsView;

    public NewsHideAnimationListener(NewsView newsView) {
        this.newsView = newsView;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        NewsView.getContentView(newsView).setVisibility(View.GONE);
        // Clearing the animation leaves no finished animation attached to the view after its
        // content is gone.
        newsView.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
