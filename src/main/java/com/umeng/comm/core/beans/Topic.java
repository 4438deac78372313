/*
 * Maps a topic to the topic table by unique _id and name. Users and feeds link to topics through
 * the user_topic and feed_topic relation tables.
 */
package com.umeng.comm.core.beans;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 话题
 */
@Table(name = "topic")
public class Topic extends DBEntity {

    @Column(name = "_id", unique = true)
    public String id;
    @Column(name = "name")
    public String name;
    /** 下一页的地址 */
    @Column(name = "next_page")
    public String nextPage;
}
