package com.weltazo.point.ui;

import android.view.View;

class HideViewTask implements Runnable {
    final SlideAnimationListener listener;

    HideViewTask(SlideAnimationListener slideAnimationListener) {
        this.listener = slideAnimationListener;
    }

    @Override
    public void run() {
        // Hides the stamp once the delayed post fires.
        this.listener.activity.stampImage.setVisibility(View.GONE);
    }
}
