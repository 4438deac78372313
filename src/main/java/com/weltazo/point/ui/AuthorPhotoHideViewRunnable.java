/*
 * A Runnable posted by AuthorPhotoHideAnimationListener. It reaches the stamp view through that
 * listener's activity and undoes the VISIBLE that was set when collecting began.
 */
package com.weltazo.point.ui;

import android.view.View;

class AuthorPhotoHideViewRunnable implements Runnable {
    final AuthorPhotoHideAnimationListener listener;

    AuthorPhotoHideViewRunnable(AuthorPhotoHideAnimationListener listener) {
        this.listener = listener;
    }

    public void run() {
        // GONE rather than INVISIBLE, so the stamp also stops taking layout space.
        listener.activity.stampImage.setVisibility(View.GONE);
    }
}
