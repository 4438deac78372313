package com.weltazo.point.ui;

import android.util.Log;

import com.umeng.comm.core.beans.FeedItem;

import java.util.List;

class RecommendFeedCallback implements com.umeng.comm.core.e.a_2.b_2<com.umeng.comm.core.h.c.e> {
    final ComunityActivity activity;
    
    RecommendFeedCallback(final ComunityActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Only logs the code, the message and each feed. The unchecked cast means an element of
     * another type throws inside the loop.
     */
    public void a(final com.umeng.comm.core.h.c.e response) {
        Log.e("", "### 推荐feed  code : " + response.c + ", msg = " + response.d_3);
        for (final FeedItem feedItem : (List<FeedItem>) (List) response.g) {
            Log.e("", "### 推荐feed id : " + feedItem.id + ", name = " + feedItem.text);
        }
    }
    
    public void a() {
    }
}
