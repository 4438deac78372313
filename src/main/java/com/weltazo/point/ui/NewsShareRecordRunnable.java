/*
 * Reports a share of the news screen's current item to the server, reaching MainNewsActivity
 * through the NewsSharePostListener that created it and reading news when it runs.
 */
package com.weltazo.point.ui;

import com.weltazo.point.logging.ApiException;

class NewsShareRecordRunnable implements Runnable{
	final NewsSharePostListener holder;
	
	NewsShareRecordRunnable(NewsSharePostListener holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		// Runs off the UI thread; an API failure is only logged and nothing is reported back.
		try {
			holder.activity.app.sharePhoto(holder.activity.news.getId());
		} catch (ApiException e) {
			e.printStackTrace();
		}
	}
}
