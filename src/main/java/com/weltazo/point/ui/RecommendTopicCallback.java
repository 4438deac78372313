package com.weltazo.point.ui;

import android.util.Log;

import com.umeng.comm.core.beans.Topic;

import java.util.Iterator;
import java.util.List;

class RecommendTopicCallback implements com.umeng.comm.core.e.a_2.b_2<com.umeng.comm.core.h.c.k> {
    final ComunityActivity activity;
    
    RecommendTopicCallback(final ComunityActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Only logs topic names. The iterator cast is unchecked, so an element that is not a Topic
     * throws at next().
     */
    public void a(final com.umeng.comm.core.h.c.k response) {
        Log.e("", "### 推荐的话题 : ");
        final Iterator<Topic> iterator = (Iterator<Topic>) ((List) response.g).iterator();
        while (iterator.hasNext()) {
            Log.e("", "### 话题 : " + iterator.next().name);
        }
    }
    
    public void a() {
    }
}
