/*
 * Turns broadcast actions into work on the photo activity. Left and right swipes move the pager,
 * load the next page or show end-of-list tips. An up swipe admires the photo and a down swipe
 * opens its comments. Login actions start a platform login, and other actions cache the current
 * photo for today or reload the head and photos.
 */
package com.weltazo.point.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.weltazo.point.R;
import com.weltazo.point.util.Navigator;
import com.weltazo.point.util.StringUtil;
import com.weltazo.point.widget.TipPopup;
import com.umeng.socialize.bean.SHARE_MEDIA;

class MainPhotoReceiver extends BroadcastReceiver {

	final MainPhotoHActivity activity;

	MainPhotoReceiver(MainPhotoHActivity mainPhotoActivity) {
		this.activity = mainPhotoActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			if (intent.getAction().equals(MainPhotoHActivity.actionLeft)) {
				// 滑动到底后加载下一页
				if (this.activity.photoAdapter.getCount() == this.activity.pager
						.getCurrentItem() + 1) {
					// At the last item, the next page loads while page is below the page
					// count, e.g. on page 2 of 3 it becomes 3 before the task starts.
					if (this.activity.page < this.activity.listType
							.getPageCount()) {
						this.activity.page++;
						// PageLoadTask is an inner class of the activity, so it is built with
						// activity.new and kept in loadTask before it executes.
						this.activity.loadTask = this.activity.new PageLoadTask(
								this.activity.listType);
						this.activity.loadTask.execute();
					} else {
						// 已经滑到尽头
						if (this.activity.listType.getType() == 1
								|| this.activity.listType.getType() == 2) {
							// With no page left, list types 1 and 2 open AppEnd, type 5 only shows
							// a tip, and any other type does nothing.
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
					// Index 0 has no earlier photo, so a tip from the page_today string replaces
					// the move.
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
				// 检测到向上滑动，进行赞赏
				if (this.activity.guideHelper.shouldShowTip()) {// 第一次单击赞赏图片提示
					// The tip is centred over the pager, and markTipShown is called right after it
					// is shown.
					String showText = this.activity.getResources().getString(
							R.string.first_do_admire);
					TipPopup.create(this.activity, showText)
							.showAtLocation(this.activity.pager,
									Gravity.CENTER, 0, 0);
					this.activity.guideHelper.markTipShown();
				}

				// Every up swipe admires the photo, after the tip when one was shown.
				this.activity.admirePhoto();
			} else if (intent.getAction().equals(MainPhotoHActivity.actionDown)) {
				Log.d("test.action_down", "收到广播");
				// Ignored while paused; otherwise tags are hidden and the list refreshed before
				// the comment list opens for currentPhoto.
				if (!this.activity.paused) {
					this.activity.photoAdapter.setShowTags(false);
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
				// The key joins last_read_photo_ with today's date string, so each day's last-read
				// photo is cached under its own key.
				String todayString = StringUtil.today();
				this.activity.app.writeCacheObject(this.activity.currentPhoto,
						"last_read_photo_" + todayString);
			} else if (intent.getAction().equals(
					ConnectivityManager.CONNECTIVITY_ACTION)) {
				// The head and photos are loaded again only when the no-network image is showing
				// and the screen is not paused.
				if (this.activity.noNetImage.getVisibility() == View.VISIBLE
						&& !this.activity.paused) {
					this.activity.loadHeadAndPhotos();
				}
			} else if (intent.getAction().equals("save_login_info")) {
				// save_login_info is matched as a literal string, and it reloads even while the
				// screen is paused.
				this.activity.loadHeadAndPhotos();
			}
		} catch (Exception e) {
			// An exception in any branch, including a null action, is printed and the broadcast is
			// dropped.
			e.printStackTrace();
		}

	}
}
