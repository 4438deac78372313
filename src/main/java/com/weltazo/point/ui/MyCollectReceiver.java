/*
 * Routes broadcasts to the collection screen by action: a dialog request opens the delete dialog
 * for the sent position, login and saved-login actions refresh user info or start a platform
 * authorization, and action_refresh reloads the collection list in a background task.
 */
package com.weltazo.point.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

class MyCollectReceiver extends BroadcastReceiver {
	final MyCollectActivity activity;

	MyCollectReceiver(MyCollectActivity activity) {
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("action_showdialog")) {
			// A missing position extra falls back to 0, the first entry.
			int position = intent.getIntExtra("position", 0);
			this.activity.showDeleteDialog(this.activity, position);
		} else if (intent.getAction().equals(NMainActivity.refreshUser)) {
			this.activity.refreshUserInfo();
		} else if (intent.getAction().equals(NMainActivity.ACTION_LOGIN_QQ)) {
			this.activity.authorizePlatform(SHARE_MEDIA.QQ);
		} else if (intent.getAction().equals(NMainActivity.ACTION_LOGIN_SINA)) {
			this.activity.authorizePlatform(SHARE_MEDIA.SINA);
		} else if (intent.getAction().equals(NMainActivity.ACTION_LOGIN_WEIXIN)) {
			this.activity.authorizePlatform(SHARE_MEDIA.WEIXIN);
		} else if (intent.getAction().equals("save_login_info")) {
			this.activity.refreshUserInfo();
		} else if (intent.getAction().equals("action_refresh")) {
			this.activity.new LoadCollectionsTask().execute(new Void[0]);
		}
	}
}
