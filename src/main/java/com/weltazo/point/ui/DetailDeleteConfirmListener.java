/*
 * Removes the shown entry from favorites, broadcasts action_refresh, which MyCollectReceiver
 * answers by reloading the collection list, and closes the detail screen.
 */
package com.weltazo.point.ui;

import android.content.DialogInterface;
import android.content.Intent;

class DetailDeleteConfirmListener implements
		DialogInterface.OnClickListener {
	final MyCollectDetailActivity activity;

	DetailDeleteConfirmListener(MyCollectDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.app.removeFavorite(this.activity.collectBean);
		Intent intent = new Intent("action_refresh");
		this.activity.sendBroadcast(intent);
		this.activity.finish();
	}
}
