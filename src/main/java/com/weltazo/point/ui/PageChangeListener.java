/*
 * Loads more comments as the comment pager reaches its end. Selecting the last page while the
 * adapter holds exactly commentLoadMode times 10 items raises commentLoadMode and starts a
 * CommentLoadTask for the last read photo.
 */
package com.weltazo.point.ui;

import android.support.v4.view.ViewPager;
import android.util.Log;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final NMainActivity activity;

    PageChangeListener(NMainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Log.d("shantest", "arg0=" + position + ",commentadapter.getcount = " + this.activity.commentAdapter.getCount());
        // Last page reached and the current pages are all full: load the next batch of 10
        if (position == this.activity.commentAdapter.getCount() - 1 && this.activity.commentAdapter.getCount() == this.activity.commentLoadMode * 10) {
            Log.d("shantest", "满足if条件");
            // Example: with commentLoadMode 2 and 20 items, selecting position 19 sets the mode to
            // 3 and requests that batch. A batch shorter than 10 leaves the count off the
            // multiple, so no later load starts.
            this.activity.commentLoadMode++;
            this.activity.new CommentLoadTask(this.activity.lastReadPhoto, this.activity.commentLoadMode).execute(new String[]{this.activity.lastReadPhoto.getId()});
        }
    }
}
