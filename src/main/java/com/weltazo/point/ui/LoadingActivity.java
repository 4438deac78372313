/*
 * Waiting screen after authorisation. It reads the platform from the starting intent and asks the
 * social service for that platform's user info, giving LoadingAuthListener the platform and the
 * whole extras bundle.
 */
package com.weltazo.point.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.weltazo.point.R;
import com.weltazo.point.application.PointApplication;

/**
 * 授权后的登录等待页面：取平台资料并登录，结果 RESULT_OK 为成功
 */
public class LoadingActivity extends BaseActivity {

	Intent intent;
	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_loading);
		intent = getIntent();
		// Created before the info request starts, so it already exists when any callback runs.
		handler = new LoadingHandler(this);
		// The extras are the auth bundle (uid, openid, access_token) plus "platform".
		SHARE_MEDIA platform = (SHARE_MEDIA) intent.getSerializableExtra("platform");
		PointApplication.socialService.getPlatformInfo(this, platform,
				new LoadingAuthListener(this, platform, intent.getExtras()));
	}
}
