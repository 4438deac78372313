/*
 * Share-result callback for MainPhotoHActivity that works like ShareCountPostListener, except that
 * the upload goes through ShareRecordRunnable. On status 200 the current card's share amount and
 * shareCountText both grow by one before the thread starts; other statuses change neither.
 */
package com.weltazo.point.ui;

import com.weltazo.point.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareRecordPostListener implements SocializeListeners.SnsPostListener {
	final MainPhotoHActivity activity;

	ShareRecordPostListener(MainPhotoHActivity mainPhotoActivity) {
		this.activity = mainPhotoActivity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity) {
		String showText = this.activity.getResources().getString(
				R.string.share_success);
		// Only status 200 counts as success; the local share count is updated before the server is
		// told.
		if (status == 200) {
			try {
				// The count is held as a string in the share amount, e.g. "4" becomes "5"; a
				// non-numeric value goes to the catch and nothing changes.
				int shareCount = Integer
						.parseInt(this.activity.photoList
								.get(this.activity.pager.getCurrentItem())
								.getShareAmount()) + 1;
				this.activity.photoList.get(this.activity.pager.getCurrentItem())
						.setShareAmount(String.valueOf(shareCount));
				this.activity.shareCountText.setText(String.valueOf(shareCount));

				// 异步上传
				new Thread(new ShareRecordRunnable(this)).start();
			} catch (Exception e) {

			}
		} else {
			// The failure text has the status appended; for example, status 500 gives the failed
			// string followed by " [500]".
			showText = this.activity.getResources()
					.getString(R.string.share_failed)
					+ " [" + status + "]";
		}

	}
}
