/*
 * Deletes every row in the FeedItem table with one ActiveAndroid Delete that has no where clause.
 */
package com.umeng.comm.core.operation.impl;

import com.activeandroid.query.Delete;
import com.umeng.comm.core.beans.FeedItem;

class ClearFeedsTask implements Runnable {
    final FeedStore feedStore;

    ClearFeedsTask(FeedStore feedStore) {
        this.feedStore = feedStore;
    }

    @Override
    public void run() {
        new Delete().from(FeedItem.class).execute();
    }
}
