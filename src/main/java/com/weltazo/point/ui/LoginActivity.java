/*
 * Login screen offering QQ, Sina and WeChat authorisation through the social service, plus email
 * login. A platform login takes two steps: doOauthVerify with LoginAuthListener, then
 * authorizeWithData fetches that platform's user info for LoginDataListener. The screen closes
 * through LoginFinishReceiver, which listens for the "save_login_info" broadcast.
 */
package com.weltazo.point.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.weltazo.point.R;
import com.weltazo.point.application.PointApplication;

/**
 * 登录页面：登录信息保存后关闭
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private LoginFinishReceiver finishReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		findViewById(R.id.login_qq_btn).setOnClickListener(this);
		findViewById(R.id.login_sina_btn).setOnClickListener(this);
		findViewById(R.id.login_weixin_btn).setOnClickListener(this);
		findViewById(R.id.login_email_btn).setOnClickListener(this);
		finishReceiver = new LoginFinishReceiver(this);
		// Registered here and unregistered in onDestroy. The two must stay paired: unregistering a
		// receiver that was never registered throws.
		registerReceiver(finishReceiver, new IntentFilter("save_login_info"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_qq_btn:
			authorize(SHARE_MEDIA.QQ);
			break;
		case R.id.login_sina_btn:
			authorize(SHARE_MEDIA.SINA);
			break;
		case R.id.login_weixin_btn:
			authorize(SHARE_MEDIA.WEIXIN);
			break;
		case R.id.login_email_btn:
			// EmailLoginActivity returns result 1 with the "user"; the saved login closes this page.
			startActivityForResult(new Intent(this, EmailLoginActivity.class), 100);
			break;
		}
	}

	private void authorize(SHARE_MEDIA platform) {
		// Each platform button ends up here with its SHARE_MEDIA value; the activity itself is
		// handed to LoginAuthListener.
		PointApplication.socialService.doOauthVerify(this, platform, new LoginAuthListener(this));
	}

	/**
	 * 授权成功后获取该平台的用户资料并登录
	 */
	void authorizeWithData(SHARE_MEDIA platform, Bundle bundle) {
		// bundle is the authorisation result; it is passed on to LoginDataListener together with
		// the platform.
		PointApplication.socialService.getPlatformInfo(this, platform, new LoginDataListener(this, platform, bundle));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(finishReceiver);
	}
}
