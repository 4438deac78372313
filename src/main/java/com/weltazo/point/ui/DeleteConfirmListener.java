/*
 * On a dialog button click, shows a progress dialog, then starts a DeleteWorker thread that
 * deletes the current photo and reports to a DeletePagerHandler created on this thread.
 */
package com.weltazo.point.ui;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

	final MainPhotoHActivity activity;

	DeleteConfirmListener(MainPhotoHActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		this.activity.showDialog("正在删除");

		DeletePagerHandler handler = new DeletePagerHandler(this);

		new Thread(new DeleteWorker(this, handler)).start();
	}

}
