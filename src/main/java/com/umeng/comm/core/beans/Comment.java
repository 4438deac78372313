/*
 * Maps one comment to the comment table, with a unique _id, the owning feed's id in feed_id, and
 * nextPageUrl stored as a column too.
 */
package com.umeng.comm.core.beans;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 一条 feed 的评论
 */
@Table(name = "comment")
public class Comment extends DBEntity {

    @Column(name = "_id", unique = true)
    public String id;
    @Column(name = "feed_id")
    public String feedId;
    @Column(name = "content")
    public String text;
    @Column(name = "custom")
    public String customField;
    @Column(name = "next_page")
    public String nextPageUrl;
    /** 评论者和被回复的人，不存入数据库 */
    public CommUser creator;
    public CommUser replyUser;
}
