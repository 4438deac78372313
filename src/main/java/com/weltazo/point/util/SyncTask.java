package com.weltazo.point.util;

/**
 * Registers this device with the server.
 */
class SyncTask extends Thread {
	final AppHolder holder;

	SyncTask(AppHolder holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		holder.app.loginDevice();
	}
}
