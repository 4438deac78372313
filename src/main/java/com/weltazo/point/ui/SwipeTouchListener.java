/*
 * Closes the slide menu on a leftward swipe. The down point is stored, and the up point is
 * compared against it. When the menu closes, the touched view is hidden and the event is consumed.
 */
package com.weltazo.point.ui;

import android.view.MotionEvent;
import android.view.View;

class SwipeTouchListener implements View.OnTouchListener {
    final NMainActivity activity;
    private String tag = "touch";
    float downX;
    float upX;
    float upY;
    float downY;

    SwipeTouchListener(NMainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The down point is kept until the matching up arrives.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.downX = motionEvent.getX();
            this.downY = motionEvent.getY();
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            this.upX = motionEvent.getX();
            this.upY = motionEvent.getY();
            // A mostly horizontal swipe to the left closes the slide menu
            if (Math.abs(this.upX - this.downX) > Math.abs(this.downY - this.upY) && this.downX - this.upX > 50.0f) {
                this.activity.slideMenu.closeMenu();
                view.setVisibility(View.GONE);
                return true;
            }
        }
        // Every other event is left unconsumed, so the view's own touch handling still runs.
        return false;
    }
}
