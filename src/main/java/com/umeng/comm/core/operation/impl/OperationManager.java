/*
 * Process-wide holder for one instance of each storage operation, built eagerly when the class
 * loads. The constructor turns ActiveAndroid logging off and creates the seven implementations.
 * Those built on BaseOperation share AsyncDbExecutor's worker thread, so work posted through
 * different operations still runs one at a time in posting order. Each getter returns the same
 * object on every call. clearAllTables, by contrast, runs directly on the calling thread and
 * empties every registered table without dropping it.
 */
package com.umeng.comm.core.operation.impl;

import com.activeandroid.Cache;
import com.activeandroid.TableInfo;
import com.activeandroid.util.Log;
import com.activeandroid.util.SQLiteUtils;
import com.umeng.comm.core.operation.CommentOperation;
import com.umeng.comm.core.operation.FeedOperation;
import com.umeng.comm.core.operation.FollowOperation;
import com.umeng.comm.core.operation.LikeOperation;
import com.umeng.comm.core.operation.TopicOperation;
import com.umeng.comm.core.operation.UserFansOperation;
import com.umeng.comm.core.operation.UserOperation;

@SuppressWarnings("rawtypes")
public final class OperationManager {

    /**
     * The instance is built during class initialization, so the first getInstance call also
     * creates every operation and, through BaseOperation's field initializers, AsyncDbExecutor's
     * thread and handlers.
     */
    private static OperationManager instance = new OperationManager();
    private UserOperation userOperation = null;

    private FeedOperation feedOperation = null;
    private TopicOperation topicOperation = null;
    private UserFansOperation userFansOperation = null;
    private LikeOperation likeOperation = null;
    private FollowOperation followOperation = null;
    private CommentOperation commentOperation = null;

    private OperationManager() {
        // Logging is switched off once, before any operation object is created, and stays off for
        // the rest of the process.
        Log.setEnabled(false);
        userOperation = new UserOperationImpl();
        feedOperation = new FeedStore();
        topicOperation = new TopicOperationImpl();
        userFansOperation = new UserFansOperationImpl();
        likeOperation = new LikeOperationImpl();
        followOperation = new UserFollowStore();
        commentOperation = new CommentOperationImpl();
    }

    public static OperationManager getInstance() {
        return instance;
    }

    /**
     * 用户数据存取
     * 
     * @return {@link UserOperation}
     */
    public UserOperation getUserOperation() {
        return userOperation;
    }

    /**
     * 获取粉丝列表
     * 
     * @return {@link UserFansOperation}
     */
    public UserFansOperation getUserFansOperation() {
        return userFansOperation;
    }

    /**
     * Feeds数据存取
     * 
     * @return {@link FeedOperation}
     */
    public FeedOperation getFeedOperation() {
        return feedOperation;
    }

    /**
     * 关注列表数据存取
     * 
     * @return {@link FollowOperation}
     */
    public FollowOperation getFollowOperation() {
        return followOperation;
    }

    /**
     * 话题数据存取
     * 
     * @return {@link TopicOperation}
     */
    public TopicOperation getTopicOperation() {
        return topicOperation;
    }

    /**
     * 点赞信息获取与存储
     * 
     * @return {@link LikeOperation}
     */
    public LikeOperation getLikeOperation() {
        return likeOperation;
    }

    /**
     * 评论数据存取
     * 
     * @return {@link CommentOperation}
     */
    public CommentOperation getCommentOperation() {
        return commentOperation;
    }

    /**
     * 删除所有数据库表数据
     */
    public void clearAllTables() {
        // Tasks already queued on the worker thread are not waited for, so a save posted before
        // this call may still write rows after it. Each table known to ActiveAndroid's cache gets
        // a DELETE FROM, which removes all rows and keeps the schema.
        for (TableInfo tableInfo : Cache.getTableInfos()) {
            SQLiteUtils.execSql("DELETE FROM " + tableInfo.getTableName());
        }
    }

}
