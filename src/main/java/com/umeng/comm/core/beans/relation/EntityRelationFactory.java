/*
 * Declares one DBRelationOP subclass per relation table, plus static factories for them. Each
 * subclass fixes its table through @Table, the entity type at its to end, and whether both ends
 * are users. The no-argument factory returns an empty handle with a null fromId, used for
 * queryById, queryCountById and deleteById. The factory taking entities fills the from and to ids,
 * ready for saveEntity.
 */
package com.umeng.comm.core.beans.relation;

import com.activeandroid.annotation.Table;
import com.umeng.comm.core.beans.Comment;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.Like;
import com.umeng.comm.core.beans.Topic;

import java.util.List;

/**
 * 创建实体之间的关系。不带参数的关系用于按 id 查询、计数和删除。
 */
public final class EntityRelationFactory {

    private EntityRelationFactory() {
    }

    /** 用户 (from) 关注的人 (to) */
    @Table(name = "user_follow")
    public static class UserFollow extends DBRelationOP {
        public UserFollow() {
            // Both ends hold user ids, so betweenUsers is true and counting or deleting by id
            // looks only at from_id. Counting for a user therefore gives the people that user
            // follows, not those following them.
            super(CommUser.class, true);
        }
    }

    /** 用户 (from) 的粉丝 (to) */
    @Table(name = "user_fans")
    public static class UserFans extends DBRelationOP {
        public UserFans() {
            // Same users-on-both-ends rule as UserFollow, so a count by user id gives that user's
            // fans.
            super(CommUser.class, true);
        }
    }

    /** 用户 (from) 关注的话题 (to) */
    @Table(name = "user_topic")
    public static class UserTopic extends DBRelationOP {
        public UserTopic() {
            // Topic ids and user ids are different kinds, so deleting by a topic id also removes
            // every user's link to that topic.
            super(Topic.class, false);
        }
    }

    /** feed (from) 的创建者 (to)；按 feed 查询得到一个用户，按用户计数得到他的 feed 数 */
    @Table(name = "feed_creator")
    public static class FeedCreator extends DBRelationOP {
        public FeedCreator() {
            // Counting by a user id matches the to end. E.g. three feed_creator rows naming a user
            // give a count of 3, that user's feed count.
            super(CommUser.class, false);
        }

        @Override
        public Object queryById(String id) {
            // A feed has one creator, so the first row is returned instead of a list, or null when
            // none is stored.
            List<?> creators = (List<?>) super.queryById(id);
            return creators.isEmpty() ? null : creators.get(0);
        }
    }

    /** feed (from) 中 @ 的好友 (to) */
    @Table(name = "feed_friends")
    public static class FeedFriends extends DBRelationOP {
        public FeedFriends() {
            super(CommUser.class, false);
        }
    }

    /** feed (from) 的话题 (to) */
    @Table(name = "feed_topic")
    public static class FeedTopic extends DBRelationOP {
        public FeedTopic() {
            super(Topic.class, false);
        }
    }

    /** feed (from) 的赞 (to) */
    @Table(name = "feed_like")
    public static class FeedLike extends DBRelationOP {
        public FeedLike() {
            super(Like.class, false);
        }
    }

    /** feed (from) 的评论 (to) */
    @Table(name = "feed_comment")
    public static class FeedComment extends DBRelationOP {
        public FeedComment() {
            super(Comment.class, false);
        }
    }

    /**
     * With fromId null, deleteById(userId) on this handle removes every row where that user is the
     * follower.
     */
    public static DBRelationOP createUserFollow() {
        return new UserFollow();
    }

    public static DBRelationOP createUserFollow(String userId, CommUser followed) {
        // Reads followed.id, so a null followed throws NullPointerException; the follower arrives
        // as a bare id string.
        return new UserFollow().of(userId, followed.id);
    }

    public static DBRelationOP createUserFans() {
        return new UserFans();
    }

    /**
     * Takes both ends as ids, so the fan need not be loaded as a CommUser.
     */
    public static DBRelationOP createUserFans(String userId, String fanId) {
        return new UserFans().of(userId, fanId);
    }

    public static DBRelationOP createUserTopic() {
        return new UserTopic();
    }

    public static DBRelationOP createUserTopic(CommUser user, Topic topic) {
        return new UserTopic().of(user.id, topic.id);
    }

    public static DBRelationOP createFeedCreator() {
        return new FeedCreator();
    }

    public static DBRelationOP createFeedCreator(FeedItem feed, CommUser creator) {
        return new FeedCreator().of(feed.id, creator.id);
    }

    public static DBRelationOP createFeedFriends() {
        return new FeedFriends();
    }

    public static DBRelationOP createFeedFriends(FeedItem feed, CommUser friend) {
        return new FeedFriends().of(feed.id, friend.id);
    }

    public static DBRelationOP createFeedTopic() {
        return new FeedTopic();
    }

    public static DBRelationOP createFeedTopic(FeedItem feed, Topic topic) {
        return new FeedTopic().of(feed.id, topic.id);
    }

    public static DBRelationOP createFeedLike() {
        return new FeedLike();
    }

    /**
     * Sets only the from end. deleteById on it then removes just the link from this feed to the
     * given like id.
     */
    public static DBRelationOP createFeedLike(String feedId) {
        return new FeedLike().of(feedId, null);
    }

    public static DBRelationOP createFeedLike(FeedItem feed, Like like) {
        return new FeedLike().of(feed.id, like.id);
    }

    public static DBRelationOP createFeedComment() {
        return new FeedComment();
    }

    public static DBRelationOP createFeedComment(FeedItem feed, Comment comment) {
        return new FeedComment().of(feed.id, comment.id);
    }
}
