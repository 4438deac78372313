package com.weltazo.point.ui;

class NewsHideViewTask implements Runnable {
    final NewsSlideAnimationListener listener;

    NewsHideViewTask(NewsSlideAnimationListener newsSlideAnimationListener) {
        this.listener = newsSlideAnimationListener;
    }

    @Override
    public void run() {
        // Hides the news stamp after the delay (8 is View.GONE).
        this.listener.activity.stampView.setVisibility(8);
    }
}
