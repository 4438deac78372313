/*
 * Removes one feed and everything stored for it. The FeedItem row goes first, then its creator,
 * mentioned-friend, image, topic, like and comment rows. Each delete is keyed by the same feed id.
 * FeedStore.deleteFeed posts this task only for a non-empty id.
 */
package com.umeng.comm.core.operation.impl;

import com.activeandroid.query.Delete;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.relation.EntityRelationFactory;

class DeleteFeedTask implements Runnable {

    final FeedStore feedStore;
    final String feedId;

    DeleteFeedTask(FeedStore feedStore, String feedId) {
        this.feedStore = feedStore;
        this.feedId = feedId;
    }

    @Override
    public void run() {
        // The feed's id is kept in the "_id" column, the same column that loadFeedDetails queries
        // for a source feed.
        new Delete().from(FeedItem.class).where("_id=?", feedId).execute();
        EntityRelationFactory.createFeedCreator().deleteById(feedId);
        EntityRelationFactory.createFeedFriends().deleteById(feedId);
        feedStore.deleteImages(feedId);
        EntityRelationFactory.createFeedTopic().deleteById(feedId);
        EntityRelationFactory.createFeedLike().deleteById(feedId);
        EntityRelationFactory.createFeedComment().deleteById(feedId);
    }
}
