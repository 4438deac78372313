/*
 * Adds the main screen's last read photo to the favorites from a worker thread, wrapped in a new
 * Selection. No result or error reaches the screen.
 */
package com.weltazo.point.ui;

import com.weltazo.point.bean.Selection;

/**
 * 发送请求任务
 */
class NMainCollectTask implements Runnable {

	final NMainActivity activity;

	NMainCollectTask(NMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Reads lastReadPhoto when the task runs, not when the task was created.
		Selection selection = new Selection();
		selection.setCard(activity.lastReadPhoto);
		activity.app.addFavorite(selection);
	}
}
