/*
 * Runs on the worker thread started by DeleteClickListener, asks the app object to delete the
 * current photo by id, and posts the Boolean result to the handler; an ApiException is printed and
 * sent as false.
 */
package com.weltazo.point.ui;

import android.os.Handler;
import android.os.Message;

import com.weltazo.point.logging.ApiException;

class DeleteRunnable implements Runnable {

	final DeleteClickListener listener;
	final Handler handler;

	DeleteRunnable(DeleteClickListener listener,
			Handler handler) {
		this.listener = listener;
		this.handler = handler;
	}

	@Override
	public void run() {
		Message msg = new Message();

		boolean ok = false;
		try {
			ok = this.listener.activity.app
					.deletePhoto(this.listener.activity.currentPhoto.getId());
		} catch (ApiException e) {
			e.printStackTrace();
		}

		msg.obj = ok;

		this.handler.sendMessage(msg);
	}
}
