/*
 * Reports the outcome of a share started from the collection screen as a tip. Status 200 keeps the
 * success text; any other status shows the failure text with the code appended, so 500 becomes the
 * failure text followed by " [500]".
 */
package com.weltazo.point.ui;

import com.weltazo.point.R;
import com.weltazo.point.util.Navigator;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class CollectShareListener implements SocializeListeners.SnsPostListener {
	final MyCollectActivity activity;

	CollectShareListener(MyCollectActivity activity) {
		this.activity = activity;
	}

	public void onStart() {
	}

	public void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity) {
		String text = this.activity.getResources().getString(R.string.share_success);
		if (status != 200) {
			text = this.activity.getResources().getString(R.string.share_failed)
					+ " [" + status + "]";
		}
		Navigator.showTip(this.activity, text);
	}
}
