/*
 * Logs a topic's feeds response at error level: first the item count, then the id and text of each
 * feed item. onStart does nothing.
 */
package com.weltazo.point.ui;

import android.util.Log;

import com.umeng.comm.core.beans.FeedItem;


class TopicFeedCallback implements com.umeng.comm.core.callback.ApiCallbacks.Callback<com.umeng.comm.core.response.FeedsResponse> {
    final ComunityActivity activity;
    
    TopicFeedCallback(final ComunityActivity activity) {
        this.activity = activity;
    }
    
    public void onSuccess(final com.umeng.comm.core.response.FeedsResponse response) {
        // size() is read before the loop, so a null data list throws here before any item is
        // logged.
        Log.e("", "### 未登录下获取到某个topic下的feed : " + response.data.size());
        for (final FeedItem feedItem : response.data) {
            Log.e("", "### topic feed id : " + feedItem.id + ", name = " + feedItem.text);
        }
    }
    
    public void onStart() {
    }
}
