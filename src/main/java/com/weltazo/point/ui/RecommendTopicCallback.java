/*
 * Logs a TopicsResponse of recommended topics at error level: a header line followed by one line
 * per topic name. onStart does nothing.
 */
package com.weltazo.point.ui;

import android.util.Log;

import com.umeng.comm.core.beans.Topic;

import java.util.Iterator;

class RecommendTopicCallback implements com.umeng.comm.core.callback.ApiCallbacks.Callback<com.umeng.comm.core.response.TopicsResponse> {
    final ComunityActivity activity;
    
    RecommendTopicCallback(final ComunityActivity activity) {
        this.activity = activity;
    }
    
    public void onSuccess(final com.umeng.comm.core.response.TopicsResponse response) {
        Log.e("", "### 推荐的话题 : ");
        // next() is called once per pass, so each topic is logged once. An empty list logs only
        // the header.
        final Iterator<Topic> iterator = response.data.iterator();
        while (iterator.hasNext()) {
            Log.e("", "### 话题 : " + iterator.next().name);
        }
    }
    
    public void onStart() {
    }
}
