/*
 * Pager listener for the author photo screen that loads further comment pages; only page selection
 * does any work, and the scroll callbacks are empty.
 */
package com.weltazo.point.ui;

import android.support.v4.view.ViewPager;
import android.util.Log;

class AuthorPhotoPageListener implements ViewPager.OnPageChangeListener {
	final AuthorPhotoActivity activity;

	AuthorPhotoPageListener(AuthorPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		Log.d("shantest", "arg0=" + position + ",commentadapter.getcount = "
				+ this.activity.commentAdapter.getCount());
		// Pages hold 10 comments, so a count equal to commentPage * 10 means the last page came
		// back full. Example: page 2 with 20 items, selecting position 19 fetches page 3; with 17
		// items nothing is fetched.
		if (position == this.activity.commentAdapter.getCount() - 1
				&& this.activity.commentAdapter.getCount() == this.activity.commentPage * 10) {
			Log.d("shantest", "满足if条件");
			// Raised before the task runs, so 20 items against page 3 gives 20 != 30 and
			// reselecting the last item sends no repeat request.
			this.activity.commentPage = (1 + this.activity.commentPage);
			this.activity.new CommentListTask(
					this.activity.currentPhoto, this.activity.commentPage)
					.execute(new String[] { this.activity.currentPhoto
							.getId() });
		}
	}
}
