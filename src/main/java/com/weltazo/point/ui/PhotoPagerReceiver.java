/*
 * Maps broadcast actions onto the photo activity. Swipes move the pager, load the next page or
 * show end-of-list tips; an up swipe only shows the first-admire tip; a down swipe refreshes the
 * list and opens comments. Login actions start a platform login, cached-photo and saved-login
 * actions update state, and connectivity changes do nothing.
 */
package com.weltazo.point.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Gravity;

import com.weltazo.point.R;
import com.weltazo.point.util.Navigator;
import com.weltazo.point.util.StringUtil;
import com.weltazo.point.widget.TipPopup;
import com.umeng.socialize.bean.SHARE_MEDIA;

class PhotoPagerReceiver extends BroadcastReceiver {

	final MainPhotoHActivity activity;

	PhotoPagerReceiver(MainPhotoHActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			if (intent.getAction().equals(MainPhotoHActivity.actionLeft)) {
				// 滑动到底后加载下一页
				if (this.activity.photoAdapter.getCount() == this.activity.pager
						.getCurrentItem() + 1) {
					// At the last item, the next page loads while page is below the page
					// count, e.g. on page 2 of 3 it becomes 3 first.
					if (this.activity.page < this.activity.listType
							.getPageCount()) {
						this.activity.page++;
						// The inner PageLoadTask is built from the activity instance and kept in
						// loadTask before it executes.
						this.activity.loadTask = this.activity.new PageLoadTask(
								this.activity.listType);
						this.activity.loadTask.execute();
					} else {
						// 已经滑到尽头
						if (this.activity.listType.getType() == 1
								|| this.activity.listType.getType() == 2) {
							// With no page left, list types 1 and 2 open AppEnd, type 5 shows a
							// tip, and other types do nothing.
							Intent endIntent = new Intent(this.activity,
									AppEnd.class);
							this.activity.startActivity(endIntent);
						} else if (this.activity.listType.getType() == 5) {
							Navigator.showTip(this.activity, "请看下一位的内容");
						}
					}
				} else {
					// 滑到下一页
					this.activity.pager
							.setCurrentItem(
									this.activity.pager.getCurrentItem() + 1,
									true);
				}
			} else if (intent.getAction().equals(MainPhotoHActivity.actionRight)) {
				// 不能再向前滑动了
				if (this.activity.pager.getCurrentItem() == 0) {
					// At index 0 there is no earlier photo, so the page_today tip is shown
					// instead.
					String showText = this.activity.getResources().getString(
							R.string.page_today);
					Navigator.showTip(this.activity, showText);
				} else {
					// 滑到前一页
					this.activity.pager
							.setCurrentItem(
									this.activity.pager.getCurrentItem() - 1,
									true);
				}
			} else if (intent.getAction().equals(MainPhotoHActivity.actionUp)) {
				if (this.activity.guideHelper.shouldShowTip()) {// 第一次单击赞赏图片提示
					String showText = this.activity.getResources().getString(
							R.string.first_do_admire);
					// The tip is centred over the pager; no admire follows in this receiver, only
					// the tip.
					TipPopup.create(this.activity, showText)
							.showAtLocation(this.activity.pager,
									Gravity.CENTER, 0, 0);
					this.activity.guideHelper.markTipShown();
				}
			} else if (intent.getAction().equals(MainPhotoHActivity.actionDown)) {
				// Ignored while paused; otherwise the list is refreshed before the comment list
				// opens.
				if (!this.activity.paused) {
					this.activity.photoAdapter.notifyDataSetChanged();
					Navigator.openCommentList(this.activity,
							this.activity.currentPhoto);
				}
			} else if (intent.getAction().equals(
					MainPhotoHActivity.loginQq)) {
				// Each login action passes one SHARE_MEDIA platform to loginPlatform.
				this.activity.loginPlatform(SHARE_MEDIA.QQ);
			} else if (intent.getAction().equals(
					MainPhotoHActivity.loginSina)) {
				this.activity.loginPlatform(SHARE_MEDIA.SINA);
			} else if (intent.getAction().equals(
					MainPhotoHActivity.loginWeixin)) {
				this.activity.loginPlatform(SHARE_MEDIA.WEIXIN);
			} else if (intent
					.getAction()
					.equals(MainPhotoHActivity.saveLookedImages)) {
				// The cache key joins last_read_photo_ with today's date string, giving each day
				// its own entry.
				String todayString = StringUtil.today();
				this.activity.app.writeCacheObject(this.activity.currentPhoto,
						"last_read_photo_" + todayString);
			} else if (intent.getAction().equals(
					ConnectivityManager.CONNECTIVITY_ACTION)) {

			} else if (intent.getAction().equals("save_login_info")) {
				// Saved login info only refreshes the collect button; photos are not reloaded
				// here.
				this.activity.updateCollectButton();
			}
		} catch (Exception e) {
			// Any exception, including from a null action, is printed and the broadcast is
			// dropped.
			e.printStackTrace();
		}

	}
}
