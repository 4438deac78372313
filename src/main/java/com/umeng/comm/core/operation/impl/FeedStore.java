/*
 * Local feed cache built on ActiveAndroid tables and relation tables. Public operations check
 * their input and wrap the work in a task object, which is handed to postToWorker. The tasks call
 * back into the package-level helpers here to count, page, load details, save, delete and deliver
 * results. Paging state sits in static fields, so every FeedStore instance shares one offset and
 * one total. LoadAllFeedsTask runs countFeeds, then reads, then advanceOffset, in that order.
 */
package com.umeng.comm.core.operation.impl;

import android.text.TextUtils;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Comment;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.ImageItem;
import com.umeng.comm.core.beans.Like;
import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.beans.relation.DBRelationOP;
import com.umeng.comm.core.beans.relation.EntityRelationFactory;
import com.umeng.comm.core.cache.AsyncDbExecutor;
import com.umeng.comm.core.callback.ApiCallbacks;
import com.umeng.comm.core.constants.CommConstants;
import com.umeng.comm.core.operation.FeedOperation;

import java.util.ArrayList;
import java.util.List;

class FeedStore extends BaseOperation<List<FeedItem>> implements FeedOperation {
    /**
     * Row offset for the next LoadAllFeedsTask page. It is static, so it is shared by all
     * instances and is never reset here.
     */
    static int loadedCount = 0;
    private static int totalCount = 0;
    AsyncDbExecutor dbManager = AsyncDbExecutor.getInstance();

    @Override
    public void queryAllFeeds(ApiCallbacks.ResultCallback<List<FeedItem>> resultCallback) {
        postToWorker(new LoadAllFeedsTask(this, resultCallback));
    }

    @Override
    public void queryFeedsOf(String userId, ApiCallbacks.ResultCallback<List<FeedItem>> resultCallback) {
        postToWorker(new LoadFeedsByCreatorTask(this, userId, resultCallback));
    }

    /**
     * The total is read from the table only while it is still 0. Once cached, it stays fixed as
     * feeds are saved or deleted. An empty table is counted again on each call.
     */
    final void countFeeds() {
        if (totalCount == 0) totalCount = new Select().from(FeedItem.class).count();
    }

    // Moves the paging offset forward by one page, capped at the total feed count.
    final void advanceOffset() {
        // Example with a page size of 10 and 25 stored feeds: the offset goes 0, 10, 20, then 25.
        // From then on it stays at 25, so later pages come back empty.
        if (loadedCount + CommConstants.PAGE_SIZE <= totalCount) {
            loadedCount = loadedCount + CommConstants.PAGE_SIZE;
        } else {
            loadedCount = totalCount;
        }
    }

    /**
     * Every item must have a non-null creator, or the equals call throws. LoadFeedsByCreatorTask
     * runs loadFeedDetails first, so the creator is filled in from the relation table.
     */
    List<FeedItem> filterByCreatorId(List<FeedItem> items, String userId) {
        List<FeedItem> result = new ArrayList<>();
        for (FeedItem item : items) {
            if (item.creator.id.equals(userId)) {
                result.add(item);
            }
        }
        return result;
    }

    @Override
    public void saveFeeds(List<FeedItem> feeds) {
        // A null or empty list returns without posting a task.
        if (feeds == null || feeds.size() == 0) return;
        postToWorker(new SaveFeedsTask(this,feeds));
    }

    /**
     * The feed row is saved before its relation rows. atFriends, topics, likes and comments must
     * all be non-null lists, or the loops throw. Image rows are not written here.
     */
    void saveFeed(final FeedItem feed) {
        feed.saveEntity();
        EntityRelationFactory.createFeedCreator(feed, feed.creator).saveEntity();
        for (CommUser atFriend : feed.atFriends) {
            EntityRelationFactory.createFeedFriends(feed, atFriend).saveEntity();
        }

        for (Topic topic : feed.topics) {
            EntityRelationFactory.createFeedTopic(feed, topic).saveEntity();
        }

        for (Like like : feed.likes) {
            EntityRelationFactory.createFeedLike(feed, like).saveEntity();
        }
        for (Comment comment : feed.comments) {
            EntityRelationFactory.createFeedComment(feed, comment).saveEntity();
        }
    }

    @Override
    public void deleteFeed(String feedId) {
        // A null or empty id is ignored, so DeleteFeedTask never runs a delete on an empty key.
        if (TextUtils.isEmpty(feedId)) return;
        postToWorker(new DeleteFeedTask(this,feedId));

    }

    void deleteImages(String feedId) {
        new Delete().from(ImageItem.class).where("feedId=?", feedId).execute();
    }

    @Override
    public void clearFeeds() {
        postToWorker(new ClearFeedsTask(this));
    }

    @Override
    public void countFeeds(String userId, ApiCallbacks.ResultCallback<Integer> countCallback) {
        postToWorker(new CountFeedsByCreatorTask(this, countCallback, userId));
    }

    /**
     * For a repost, sourceFeedId names a row in the same table. That row is loaded and filled in,
     * then attached. If no row matches, executeSingle yields null, loadFeedDetail skips it, and
     * sourceFeed becomes null.
     */
    void loadFeedDetails(List<FeedItem> feeds) {
        for (FeedItem feedItem : feeds) {
            if (!TextUtils.isEmpty(feedItem.sourceFeedId)) {
                FeedItem sourceFeed = new Select().from(FeedItem.class).where("_id=?", feedItem.sourceFeedId).executeSingle();
                loadFeedDetail(sourceFeed);
                feedItem.sourceFeed = sourceFeed;
            }
            loadFeedDetail(feedItem);
        }
    }

    /**
     * Replaces each relation field with a fresh query keyed by item.id, so values already on the
     * item are overwritten.
     */
    private void loadFeedDetail(FeedItem item) {
        if (item != null) {
            final DBRelationOP creatorOP = EntityRelationFactory.createFeedCreator();
            final DBRelationOP friendsOP = EntityRelationFactory.createFeedFriends();
            final DBRelationOP topicOP = EntityRelationFactory.createFeedTopic();
            final DBRelationOP likeOP = EntityRelationFactory.createFeedLike();
            final DBRelationOP commentOP = EntityRelationFactory.createFeedComment();

            item.creator = (CommUser) creatorOP.queryById(item.id);
            item.atFriends = (List<CommUser>) friendsOP.queryById(item.id);
            item.imageUrls = loadImages(item.id);
            item.topics = (List<Topic>) topicOP.queryById(item.id);
            item.likes = (List<Like>) likeOP.queryById(item.id);
            item.comments = (List<Comment>) commentOP.queryById(item.id);
        }
    }

    private List<ImageItem> loadImages(String feedId) {
        return new Select().from(ImageItem.class).where("feedId=?", feedId).execute();
    }

}
