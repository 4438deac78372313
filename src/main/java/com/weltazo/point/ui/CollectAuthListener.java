/*
 * Receives the result of a platform login started from the collection screen. A non-empty uid in
 * the returned bundle counts as success and forwards the whole bundle, plus the platform, to
 * LoadingActivity for a result; otherwise a failure tip is shown. Start and error only log, and
 * cancel does nothing.
 */
package com.weltazo.point.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.weltazo.point.R;
import com.weltazo.point.util.Navigator;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

class CollectAuthListener implements SocializeListeners.UMAuthListener {
	final MyCollectActivity activity;

	CollectAuthListener(MyCollectActivity activity) {
		this.activity = activity;
	}

	public void onStart(SHARE_MEDIA platform) {
		Log.d("shantest", "doOathverify...onstart ");
	}

	public void onComplete(Bundle bundle, SHARE_MEDIA platform) {
		Log.d("shantest", "doOathverify...onComplete .." + bundle + "platform="
				+ platform);
		// The uid entry alone decides success; a missing uid and an empty one both lead to the
		// failure tip.
		if (!TextUtils.isEmpty(bundle.getString("uid"))) {
			Intent intent = new Intent(this.activity, LoadingActivity.class);
			intent.putExtras(bundle);
			intent.putExtra("platform", platform);
			// Request code 1 marks this reply when it comes back to the activity.
			this.activity.startActivityForResult(intent, 1);
		} else {
			Navigator.showTip(this.activity, this.activity
					.getResources().getString(R.string.auth_failed));
		}
	}

	public void onError(SocializeException error, SHARE_MEDIA platform) {
		Log.d("shantest", "doOathverify...onError .." + error.toString());
	}

	public void onCancel(SHARE_MEDIA platform) {
	}
}
