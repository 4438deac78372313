/*
 * Animation listener for the main stamp: the start sets isCollected, and the end hides the stamp
 * image 500 ms later through HideViewTask.
 */
package com.weltazo.point.ui;

import android.view.animation.Animation;

class SlideAnimationListener implements Animation.AnimationListener {
    final NMainActivity activity;

    SlideAnimationListener(NMainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.stampImage.postDelayed(new HideViewTask(this), 500);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.activity.isCollected = true;
    }
}
