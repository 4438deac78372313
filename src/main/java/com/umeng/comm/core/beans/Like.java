/*
 * Maps a like to like_item with only its unique id as a column. The feed it belongs to is recorded
 * in the feed_like relation table.
 */
package com.umeng.comm.core.beans;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 一条 feed 的赞
 */
@Table(name = "like_item")
public class Like extends DBEntity {

    @Column(name = "_id", unique = true)
    public String id;
    /** 点赞的人，不存入数据库 */
    public CommUser creator;
}
