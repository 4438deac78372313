/*
 * Maps a feed to the feed table and carries its creator, images, mentioned users, topics, likes,
 * comments, location and forwarded feed as in-memory fields. Saving writes the feed row, then its
 * images linked back by feedId, then the other held entities. location and sourceFeed are not
 * columns; the forwarded feed is kept only as sourceFeedId.
 */
package com.umeng.comm.core.beans;

import android.location.Location;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条 feed。它的创建者、@的好友、话题、赞和评论各存一张表，通过关系表与它关联。
 */
@Table(name = "feed")
public class FeedItem extends DBEntity {

    @Column(name = "_id", unique = true)
    public String id;
    @Column(name = "content")
    public String text;
    @Column(name = "publish_time")
    public String publishTime;
    @Column(name = "custom")
    public String customField;
    @Column(name = "location_addr")
    public String locationAddr;
    @Column(name = "source_feed_id")
    public String sourceFeedId;
    @Column(name = "next_page")
    public String nextPageUrl;
    @Column(name = "status")
    public int status;
    @Column(name = "type")
    public int type;
    @Column(name = "comment_count")
    public int commentCount;
    @Column(name = "like_count")
    public int likeCount;
    @Column(name = "is_top")
    public boolean isTop;
    public CommUser creator;
    public List<CommUser> atFriends = new ArrayList<CommUser>();
    public List<ImageItem> imageUrls = new ArrayList<ImageItem>();
    public List<Topic> topics = new ArrayList<Topic>();
    public List<Like> likes = new ArrayList<Like>();
    public List<Comment> comments = new ArrayList<Comment>();
    public Location location;
    /** 被转发的 feed */
    public FeedItem sourceFeed;

    /**
     * 保存 feed 及它含有的实体：图片 (以 feedId 关联)、创建者、@的好友、话题、赞和评论
     */
    @Override
    public void saveEntity() {
        super.saveEntity();
        // Deleting this feed's existing image rows before re-saving makes the stored images match
        // imageUrls exactly. An empty list leaves the feed with no image rows.
        new Delete().from(ImageItem.class).where("feedId=?", id).execute();
        for (ImageItem image : imageUrls) {
            // Each image is stamped with this feed's id, so the delete above finds it on the next
            // save.
            image.feedId = id;
            image.saveEntity();
        }
        if (creator != null)
            creator.saveEntity();
        // Mentioned users, topics, likes and comments are saved through one list, in that order.
        // No relation rows are written in this method.
        List<DBEntity> parts = new ArrayList<DBEntity>(atFriends);
        parts.addAll(topics);
        parts.addAll(likes);
        parts.addAll(comments);
        for (DBEntity part : parts)
            part.saveEntity();
    }
}
