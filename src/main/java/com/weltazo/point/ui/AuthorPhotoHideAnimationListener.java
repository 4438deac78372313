/*
 * Drives the collect stamp shown by AuthorPhotoActivity's collect button. It marks the photo
 * collected when the stamp animation begins and hides the stamp view shortly after the animation
 * ends.
 */
package com.weltazo.point.ui;

import android.view.animation.Animation;

class AuthorPhotoHideAnimationListener implements Animation.AnimationListener {
    final AuthorPhotoActivity activity;

    AuthorPhotoHideAnimationListener(AuthorPhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * The stamp stays on screen for 500 ms after the animation ends, then AuthorPhotoHideViewRunnable hides
     * it.
     */
    public void onAnimationEnd(Animation animation) {
        // Posting on the stamp view runs the hide on the main thread.
        this.activity.stampImage
                .postDelayed(new AuthorPhotoHideViewRunnable(this), 500L);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * collected is set when the animation starts, not when it ends.
     */
    public void onAnimationStart(Animation animation) {
        this.activity.collected = true;
    }
}
