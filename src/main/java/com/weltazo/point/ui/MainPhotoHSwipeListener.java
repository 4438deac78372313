/*
 * Detects a left swipe on a view from the positions where the finger went down and came up. On a
 * left swipe it hides the comment layout and shows the comment pager. When a photo is current, it
 * also starts a fresh CommentLoadTask for that photo's id and consumes the event. Any other event
 * is left unhandled.
 */
package com.weltazo.point.ui;

import android.view.MotionEvent;
import android.view.View;

class MainPhotoHSwipeListener implements View.OnTouchListener {
    final MainPhotoHActivity activity;
    float startX, startY, endX, endY;
    private String tag;

    MainPhotoHSwipeListener(MainPhotoHActivity activity) {
        this.activity = activity;
        tag = "touch";
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startX = event.getX();
            startY = event.getY();

        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            endX = event.getX();
            endY = event.getY();

            float disX = Math.abs(endX - startX);
            float disY = Math.abs(startY - endY);

            // A left swipe needs horizontal travel greater than vertical travel and an end point
            // more than 50 pixels left of the start. For example, down at x=300 and up at x=200
            // with 20 vertical gives 100 > 20 and 100 > 50.
            if (disX > disY && (startX - endX) > 50) {
                // left
                activity.commentLayout.setVisibility(View.GONE);
                activity.commentPager.setVisibility(View.VISIBLE);

                if (activity.currentPhoto != null) {

                    if (activity.commentLoadTask != null) {
                        // The previous load is cancelled before a new one starts, so only one
                        // CommentLoadTask is started at a time.
                        activity.commentLoadTask.cancel(true);
                    }
                            activity.commentLoadTask = activity.new CommentLoadTask(activity.currentPhoto, activity.loadMode);
                    activity.commentLoadTask.execute(activity.currentPhoto
                            .getId());

                }
                return true;

            } else {
                return false;
            }
        }
        // Down, move and cancel events all return false here, so the view's own touch handling
        // still receives them.
        return false;
    }

}
