/*
 * Logs a recommended-feeds response at error level: first its error code and message, then the id
 * and text of each feed item. onStart does nothing.
 */
package com.weltazo.point.ui;

import android.util.Log;

import com.umeng.comm.core.beans.FeedItem;


class RecommendFeedCallback implements com.umeng.comm.core.callback.ApiCallbacks.Callback<com.umeng.comm.core.response.FeedsResponse> {
    final ComunityActivity activity;
    
    RecommendFeedCallback(final ComunityActivity activity) {
        this.activity = activity;
    }
    
    public void onSuccess(final com.umeng.comm.core.response.FeedsResponse response) {
        Log.e("", "### 推荐feed  code : " + response.errCode + ", msg = " + response.errMsg);
        // Items are logged whatever errCode holds. data must be non-null, and an empty list logs
        // only the code line.
        for (final FeedItem feedItem : response.data) {
            Log.e("", "### 推荐feed id : " + feedItem.id + ", name = " + feedItem.text);
        }
    }
    
    public void onStart() {
    }
}
