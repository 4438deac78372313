/*
 * Share listener that builds tip text from the status code. Code 200 gives the share-success
 * string; any other code gives the failure string with the code in brackets, so 404 yields the
 * failure text followed by [404]. onStart does nothing.
 */
package com.weltazo.point.ui;

import com.weltazo.point.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * 分享结果监听器
 */
class ShareResultListener  implements SocializeListeners.SnsPostListener{


	final NMainActivity activity;

	ShareResultListener(NMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int statusCode, SocializeEntity entity) {

		String showText = activity.getResources().getString(R.string.share_success);
		if (statusCode != 200) {
			showText = activity.getResources().getString(R.string.share_failed) + " [" + statusCode + "]";
		}
	}

}
