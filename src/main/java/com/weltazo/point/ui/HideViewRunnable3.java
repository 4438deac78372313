package com.weltazo.point.ui;

import android.view.View;

class HideViewRunnable3 implements Runnable {
    final HideAnimationListener3 listener;

    HideViewRunnable3(HideAnimationListener3 listener) {
        this.listener = listener;
    }

    public void run() {
        // GONE rather than INVISIBLE, so the stamp also stops taking layout space.
        listener.activity.stampImage.setVisibility(View.GONE);
    }
}
