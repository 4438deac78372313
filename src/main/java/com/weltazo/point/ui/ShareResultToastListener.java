/*
 * Shows a short toast with a share result on the detail screen: status 200 gives the success text,
 * any other status the failure text with the code in brackets.
 */
package com.weltazo.point.ui;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareResultToastListener implements SocializeListeners.SnsPostListener {
	final MyCollectDetailActivity activity;

	ShareResultToastListener(MyCollectDetailActivity activity) {
		this.activity = activity;
	}

	public void onStart() {
	}

	public void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity) {
		String text = "";
		if (status == 200) {
			text = "分享成功";
		} else {
			text = "分享失败 " + "[" + status + "]";
		}
		Toast.makeText(this.activity, text,
				Toast.LENGTH_SHORT).show();
	}
}
