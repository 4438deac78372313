package com.weltazo.point.fragment;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.weltazo.point.ui.NMainActivity;
import com.weltazo.point.util.Navigator;

/**
 * Reads a swipe from the DOWN and UP points, and the larger axis decides its direction.
 */
class PhotoTouchListener implements View.OnTouchListener {
    final PhotoDetailFragment fragment;

    private String tag;
    float upX, downX; // 横坐标
    float upY, downY;

    PhotoTouchListener(PhotoDetailFragment fragment) {
        this.fragment = fragment;
        tag = "touch";
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            // Not consumed, so the image's own click handling sees the gesture.
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            upX = event.getX();
            upY = event.getY();
            float differX = Math.abs(upX - downX);
            float differY = Math.abs(downY - upY);
            if (differX > differY) {//判断左右滑动
                // A leftward move over 10px sends the next-picture broadcast. A rightward move
                // over 50px sends the previous-picture one.
                if (downX - upX > 10) {
                    fragment.context.sendBroadcast(new Intent(NMainActivity.ACTION_LEFT));
                } else if (upX - downX > 50) {
                    fragment.context.sendBroadcast(new Intent(NMainActivity.ACTION_RIGHT));
                } else {
                    return false;
                }
            } else if (differY > differX) {//判断点赞收起。浏览热评
                // An upward move over 50px admires the photo. A downward move over 50px opens the
                // comment list.
                if (downY - upY > 50) {
                    fragment.admire();
                } else if (upY - downY > 50) {
                    fragment.removeTagViews(fragment.rootView);
                    Navigator.openCommentList(fragment.getActivity(), fragment.photo);
                } else return false;
            } else return false;
        }
        // Everything else is consumed. A short ACTION_UP, or one with equal moves on both axes (a
        // tap), returns false and reaches the click listener.
        return true;
    }
}
