/*
 * Receives the social-login authorization result for MainPhotoHActivity. A completed authorization
 * that carries a non-empty uid opens LoadingActivity with the whole result bundle and the
 * platform, started for result with request code 101. Otherwise a localized auth-failed tip is
 * shown. Start and error are only logged, and cancel does nothing.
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

class AuthListener implements SocializeListeners.UMAuthListener  {
	
	
	final MainPhotoHActivity activity;
	AuthListener(MainPhotoHActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onStart(SHARE_MEDIA platform) {
		Log.d("authtest", "doOathverify...onstart ");
		
	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {
		
	}

	@Override
	public void onError(SocializeException exception, SHARE_MEDIA platform) {
		Log.d("authtest", "doOathverify...onError .."+exception.toString());
		
	}

	@Override
	public void onComplete(Bundle bundle, SHARE_MEDIA platform) {
		Log.d("authtest", "doOathverify...onComplete .."+bundle+"platform="+platform);
		
		// The uid key decides success, so a completed callback without it is handled as a failure.
		String uid = bundle.getString("uid");
		if(!TextUtils.isEmpty(uid))
		{
			Intent intent = new Intent(activity, LoadingActivity.class);
			intent.putExtras(bundle);
			intent.putExtra("platform", platform);
			activity.startActivityForResult(intent,101);
		}
		else
		{
			String loginInfo = activity.getResources().getString(R.string.auth_failed);
			Navigator.showTip(activity, loginInfo);
		}
		
	}

}
