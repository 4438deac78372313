package com.weltazo.point.ui;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;

import com.weltazo.point.R;

/**
 * 登录页面：登录信息保存后关闭
 */
public class LoginActivity extends Activity {

	private LoginFinishReceiver finishReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		finishReceiver = new LoginFinishReceiver(this);
		registerReceiver(finishReceiver, new IntentFilter("save_login_info"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(finishReceiver);
	}
}
