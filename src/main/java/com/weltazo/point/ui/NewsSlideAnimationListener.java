/*
 * Animation listener for the news stamp: the start sets the activity's collected flag, and the end
 * hides the stamp view 500 ms later through NewsHideViewTask.
 */
package com.weltazo.point.ui;

import android.view.animation.Animation;

class NewsSlideAnimationListener implements Animation.AnimationListener {
    final MainNewsActivity activity;

    NewsSlideAnimationListener(MainNewsActivity mainNewsActivity) {
        this.activity = mainNewsActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.stampView.postDelayed(new NewsHideViewTask(this), 500);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.activity.collected = true;
    }
}
