/*
 * Handles broadcasts for the main screen, matching the action against fixed names in turn. Down
 * opens comment input for an optional reply item, login actions start platform login, a save
 * action caches the last read photo, and the saved-login and refresh actions reload tabs. All
 * branches sit inside one catch, so a failure is only printed.
 */
package com.weltazo.point.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weltazo.point.R;
import com.weltazo.point.bean.Item;
import com.weltazo.point.fragment.FoundFragment;
import com.weltazo.point.fragment.LatestFragment;
import com.weltazo.point.util.StringUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

class NMainReceiver extends BroadcastReceiver {
	final NMainActivity activity;

	NMainReceiver(NMainActivity activity) {
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		try {
			if (intent.getAction().equals(NMainActivity.ACTION_LEFT)
					|| intent.getAction().equals(NMainActivity.ACTION_RIGHT)
					|| intent.getAction().equals(NMainActivity.ACTION_UP)) {
				// nothing to do for these actions
			} else if (intent.getAction().equals(NMainActivity.ACTION_DOWN)) {
				Item reply = (Item) intent
						.getSerializableExtra("reply_info");
				// While the activity is paused this broadcast is ignored.
				if (!this.activity.isPaused)
					this.activity.showCommentInput(
							this.activity.findViewById(R.id.comments_listView),
							reply);
			} else if (intent.getAction().equals(NMainActivity.ACTION_LOGIN_QQ)) {
				this.activity.loginWithPlatform(SHARE_MEDIA.QQ);
			} else if (intent.getAction()
					.equals(NMainActivity.ACTION_LOGIN_SINA)) {
				this.activity.loginWithPlatform(SHARE_MEDIA.SINA);
			} else if (intent.getAction().equals(
					NMainActivity.ACTION_LOGIN_WEIXIN)) {
				this.activity.loginWithPlatform(SHARE_MEDIA.WEIXIN);
			} else if (intent.getAction().equals(
					NMainActivity.ACTION_SAVE_LOOKED_IMAGES)) {
				// The key holds today's date, so each day gets its own cache entry and an earlier
				// day's entry stays in place.
				String date = StringUtil.today();
				this.activity.app.writeCacheObject(this.activity.lastReadPhoto,
						"last_read_photo_" + date);
			} else if (intent.getAction().equals("save_login_info")) {
				// Tab 2 is then cast to FoundFragment and reloaded; any other fragment type there
				// throws and lands in the catch.
				this.activity.refreshLoginState();
				((FoundFragment) this.activity.tabs.get(2).fragment).reload();
			} else if (intent.getAction().equals("action_refresh_data")) {
				((LatestFragment) this.activity.tabs.get(1).fragment).reload();
				// This follows a delete in MainPhotoHDeleteResultHandler: the latest tab reloads and is
				// brought to the front.
				this.activity.tabPager.setCurrentItem(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
