package com.weltazo.point.ui;

import com.weltazo.point.R;
import com.weltazo.point.util.Navigator;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class AuthorShareListener implements SocializeListeners.SnsPostListener {
	final AuthorPhotoActivity activity;

	AuthorShareListener(AuthorPhotoActivity activity) {
		this.activity = activity;
	}

	public void onStart() {
	}

	public void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity) {
		String text = this.activity.getResources().getString(R.string.share_success);
		if (status == 200) {
			try {
				// The share count is stored as a string in the card's share amount. For example,
				// "7" becomes 8, which is written back and shown. A non-numeric value throws
				// before anything changes.
				int count = Integer
						.parseInt(this.activity.photos.get(
								this.activity.photoPager.getCurrentItem()).getShareAmount()) + 1;
				this.activity.photos.get(this.activity.photoPager.getCurrentItem()).setShareAmount("" + count);
				this.activity.shareCount.setText("" + count);
				// The upload runs on its own thread, away from the callback's thread.
				new Thread(new AuthorShareRecordTask(this)).start();
			} catch (Exception e) {
			}
		} else {
			text = this.activity.getResources().getString(R.string.share_failed)
					+ " [" + status + "]";
		}
		Navigator.showTip(this.activity, text);
	}
}
