package com.weltazo.point.ui;

import com.weltazo.point.R;
import com.weltazo.point.bean.Card;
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

	public void onComplete(SHARE_MEDIA arg0, int arg1, SocializeEntity arg2) {
		String text = this.activity.getResources().getString(R.string.share_success);
		if (arg1 == 200) {
			try {
				// The share count is stored as a string in the card's email field. For example,
				// "7" becomes 8, which is written back and shown. A non-numeric value throws
				// before anything changes.
				int oldcount = Integer
						.parseInt(((Card) this.activity.photos.get(
								this.activity.photoPager.getCurrentItem())).getShareAmount()) + 1;
				((Card) this.activity.photos.get(this.activity.photoPager.getCurrentItem())).setShareAmount("" + oldcount);
				this.activity.shareCount.setText("" + oldcount);
				// The upload runs on its own thread, away from the callback's thread.
				new Thread(new UploadTask(this)).start();
			} catch (Exception e) {
			}
		} else {
			text = this.activity.getResources().getString(R.string.share_failed)
					+ " [" + arg1 + "]";
		}
		Navigator.showTip(this.activity, text);
	}
}
