/*
 * Background job that asks the server to delete the current photo and passes the outcome to a
 * handler as a Boolean in msg.obj, with an ApiException reported as false.
 */
package com.weltazo.point.ui;

import android.os.Handler;
import android.os.Message;

import com.weltazo.point.logging.ApiException;

class DeletePhotoRunnable implements Runnable {
	final MainPhotoHDeleteConfirmListener deleter;
	final Handler handler;

	DeletePhotoRunnable(MainPhotoHDeleteConfirmListener deleter,
			Handler handler) {
		this.deleter = deleter;
		this.handler = handler;
	}

	public void run() {
		Message msg = new Message();
		boolean ok;
		try {
			ok = this.deleter.activity.app
					.deletePhoto(this.deleter.activity.currentPhoto.getId());
		} catch (ApiException e) {
			e.printStackTrace();
			ok = false;
		}
		// Reached after both the success path and the ApiException path.
		msg.obj = Boolean.valueOf(ok);
		this.handler.sendMessage(msg);
	}
}
