/*
 * On a dialog button click, shows a progress dialog, then deletes the current photo on a new
 * thread whose Boolean result goes to a DeleteResultHandler created here.
 */
package com.weltazo.point.ui;

import android.content.DialogInterface;

class DeleteClickListener implements DialogInterface.OnClickListener {

	final MainPhotoHActivity activity;

	DeleteClickListener(MainPhotoHActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		this.activity.showDialog("正在删除");

		DeleteResultHandler handler = new DeleteResultHandler(this);

		new Thread(new DeleteRunnable(this, handler)).start();
	}

}
