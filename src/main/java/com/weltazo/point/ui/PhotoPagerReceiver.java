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

/**
 * Broadcast handler for the pager screen; any exception is caught and logged.
 */
class PhotoPagerReceiver extends BroadcastReceiver {

	final MainPhotoActivityy activity;

	PhotoPagerReceiver(MainPhotoActivityy activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			if (intent.getAction().equals(MainPhotoActivityy.ACTION_LEFT)) {
				// 滑动到底后加载下一页
				if (this.activity.pagerAdapter.getCount() == this.activity.pager
						.getCurrentItem() + 1) {
					// At the last item, the next page loads while pageNumber is below the page
					// count, e.g. on page 2 of 3 it becomes 3 first.
					if (this.activity.pageNumber < this.activity.photoListType
							.getPageCount()) {
						this.activity.pageNumber++;
						this.activity.loadTask = this.activity.new PhotoLoadTask(
								this.activity.photoListType);
						this.activity.loadTask.execute();
					} else {
						// 已经滑到尽头
						if (this.activity.photoListType.getType() == 1
								|| this.activity.photoListType.getType() == 2) {
							Intent endIntent = new Intent(this.activity,
									AppEnd.class);
							this.activity.startActivity(endIntent);
						} else if (this.activity.photoListType.getType() == 5) {
							Navigator.showLoading(this.activity, "请看下一位的内容");
						}
					}
				} else {
					// 滑到下一页
					this.activity.pager
							.setCurrentItem(
									this.activity.pager.getCurrentItem() + 1,
									true);
				}
			} else if (intent.getAction().equals(MainPhotoActivityy.ACTION_RIGHT)) {
				// 不能再向前滑动了
				if (this.activity.pager.getCurrentItem() == 0) {
					String showText = this.activity.getResources().getString(
							R.string.page_today);
					Navigator.showLoading(this.activity, showText);
				} else {
					// 滑到前一页
					this.activity.pager
							.setCurrentItem(
									this.activity.pager.getCurrentItem() - 1,
									true);
				}
			} else if (intent.getAction().equals(MainPhotoActivityy.ACTION_UP)) {
				// On this screen the up gesture only shows the first-time tip.
				if (this.activity.guideHelper.shouldShow()) {// 第一次单击赞赏图片提示
					String showText = this.activity.getResources().getString(
							R.string.first_do_admire);
					TipPopup.createCentered(this.activity, showText)
							.showAtLocation(this.activity.pager,
									Gravity.CENTER, 0, 0);
					this.activity.guideHelper.markShown();
				}
			} else if (intent.getAction().equals(MainPhotoActivityy.ACTION_DOWN)) {
				// Ignored while paused; otherwise the list is refreshed before the post screen
				// opens.
				if (!this.activity.paused) {
					this.activity.pagerAdapter.notifyDataSetChanged();
					Navigator.openPostPicture(this.activity,
							this.activity.currentPhoto);
				}
			} else if (intent.getAction().equals(
					MainPhotoActivityy.ACTION_LOGIN_QQ)) {
				this.activity.authorizePlatform(SHARE_MEDIA.QQ);
			} else if (intent.getAction().equals(
					MainPhotoActivityy.ACTION_LOGIN_SINA)) {
				this.activity.authorizePlatform(SHARE_MEDIA.SINA);
			} else if (intent.getAction().equals(
					MainPhotoActivityy.ACTION_LOGIN_WEIXIN)) {
				this.activity.authorizePlatform(SHARE_MEDIA.WEIXIN);
			} else if (intent
					.getAction()
					.equals(MainPhotoActivityy.ACTION_SAVE_LOOKED_IMAGES)) {
				String todayString = StringUtil.today();
				// Per-day key: "last_read_photo_" plus today's string.
				this.activity.app.saveValue(this.activity.currentPhoto,
						"last_read_photo_" + todayString);
			} else if (intent.getAction().equals(
					ConnectivityManager.CONNECTIVITY_ACTION)) {

			} else if (intent.getAction().equals("save_login_info")) {
				// Refreshes the collect state once login info has been saved.
				this.activity.refreshCollectState();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
