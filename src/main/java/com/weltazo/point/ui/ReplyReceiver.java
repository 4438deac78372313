/*
 * On the collection detail screen, a down broadcast opens the comment popup anchored to the
 * comments list with the sent reply item, unless the screen is paused; other actions are ignored.
 */
package com.weltazo.point.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weltazo.point.R;
import com.weltazo.point.bean.Item;

class ReplyReceiver extends BroadcastReceiver {
	final MyCollectDetailActivity activity;

	ReplyReceiver(MyCollectDetailActivity activity) {
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(NMainActivity.ACTION_DOWN)) {
			Item reply = (Item) intent
					.getSerializableExtra("reply_info");
			if (!this.activity.isPaused)
				this.activity.showCommentPopup(
						this.activity.findViewById(R.id.comments_listView),
						reply);
		}
	}
}
