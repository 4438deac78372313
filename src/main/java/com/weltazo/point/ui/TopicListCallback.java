package com.weltazo.point.ui;

import android.util.Log;

import com.umeng.comm.core.beans.Topic;

import java.util.List;

class TopicListCallback implements com.umeng.comm.core.e.a_2.b_2<com.umeng.comm.core.h.c.k> {
	final ComunityActivity activity;

	TopicListCallback(final ComunityActivity comunityActivity) {
		this.activity = comunityActivity;
	}

	public void a() {
	}

	/**
	 * Every topic in the response overwrites topicId, so the last one wins. An empty list leaves
	 * topicId unchanged.
	 */
	public void a(final com.umeng.comm.core.h.c.k response) {
		for (Topic topic : (List<Topic>) (List) response.g) {
			Log.e("", "### topic id : " + topic.id + ", name = " + topic.name);
			this.activity.topicId = topic.id;
		}
	}
}
