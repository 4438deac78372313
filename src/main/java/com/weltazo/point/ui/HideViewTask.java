package com.weltazo.point.ui;

class HideViewTask implements Runnable {
    final SlideAnimationListener listener;

    HideViewTask(SlideAnimationListener slideAnimationListener) {
        this.listener = slideAnimationListener;
    }

    @Override
    public void run() {
        // Hides the stamp once the delayed post fires (8 is View.GONE).
        this.listener.activity.stampImage.setVisibility(8);
    }
}
