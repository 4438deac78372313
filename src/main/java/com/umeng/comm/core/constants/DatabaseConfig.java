/*
 * Names the local database file, its schema version and two column names; DB_VERSION is not final,
 * so it can be reassigned.
 */
package com.umeng.comm.core.constants;

/**
 * 数据库的配置信息，包括表的列名
 */
public final class DatabaseConfig {
    public static final String FOLLOW_USER_ID = "follow_user_id";
    public static final String USER_ID = "user_id";
    public static final String DB_NAME = "umeng_community.db";
    public static int DB_VERSION = 1;
}
