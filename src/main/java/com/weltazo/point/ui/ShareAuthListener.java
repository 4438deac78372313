/*
 * Handles the result of a social-platform authorization. Start and error are only logged and
 * cancel does nothing. A completed authorization with a non-empty uid opens LoadingActivity for a
 * result, carrying the bundle and platform; one without a uid shows an auth-failed tip.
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

class ShareAuthListener implements SocializeListeners.UMAuthListener {
	final MainPhotoHActivity activity;

	ShareAuthListener(MainPhotoHActivity mainPhotoActivity) {
		this.activity = mainPhotoActivity;
	}

	@Override
	public void onStart(SHARE_MEDIA platform) {
		Log.d("shantest", "doOathverify...onstart ");
	}

	@Override
	public void onError(SocializeException error, SHARE_MEDIA platform) {
		Log.d("shantest", "doOathverify...onError .." + error.toString());
	}

	@Override
	public void onComplete(Bundle bundle, SHARE_MEDIA platform) {
		Log.d("shantest", "doOathverify...onComplete .." + bundle + "platform="
				+ platform);
		// TextUtils.isEmpty is true for both a missing and an empty uid, so either counts as a
		// failed authorization.
		if (!TextUtils.isEmpty(bundle.getString("uid"))) {

			Intent intent = new Intent(this.activity, LoadingActivity.class);
			intent.putExtras(bundle);
			intent.putExtra("platform", platform);
			// Request code 101 lets the activity's onActivityResult tell this launch apart from
			// others.
			this.activity.startActivityForResult(intent, 101);
		} else {
			Navigator.showTip(this.activity, this.activity.getResources()
					.getString(R.string.auth_failed));
		}

	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {
	}
}
