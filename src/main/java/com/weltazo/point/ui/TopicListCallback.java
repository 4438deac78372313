/*
 * Takes a topic list, logs each topic's id and name, and writes topic ids into the activity's
 * topicId field.
 */
package com.weltazo.point.ui;

import android.util.Log;

import com.umeng.comm.core.beans.Topic;


class TopicListCallback implements com.umeng.comm.core.callback.ApiCallbacks.Callback<com.umeng.comm.core.response.TopicsResponse> {
	final ComunityActivity activity;

	TopicListCallback(final ComunityActivity comunityActivity) {
		this.activity = comunityActivity;
	}

	public void onStart() {
	}

	public void onSuccess(final com.umeng.comm.core.response.TopicsResponse response) {
		for (Topic topic : response.data) {
			Log.e("", "### topic id : " + topic.id + ", name = " + topic.name);
			// topicId is overwritten on each pass, so afterwards it holds the last topic's id. An
			// empty list leaves it unchanged.
			this.activity.topicId = topic.id;
		}
	}
}
