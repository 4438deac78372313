/*
 * Hides the news activity's stamp view when run; it is posted by NewsSlideAnimationListener and
 * reaches the activity through that listener.
 */
package com.weltazo.point.ui;

import android.view.View;

class NewsHideViewTask implements Runnable {
    final NewsSlideAnimationListener listener;

    NewsHideViewTask(NewsSlideAnimationListener newsSlideAnimationListener) {
        this.listener = newsSlideAnimationListener;
    }

    @Override
    public void run() {
        // Hides the news stamp after the delay.
        this.listener.activity.stampView.setVisibility(View.GONE);
    }
}
