/*
 * Keeps one process-wide CommConfig, created eagerly. Its loginedUser starts as an empty CommUser,
 * so readers never meet a null user but may meet a null id.
 */
package com.umeng.comm.core.beans;

/**
 * 社区的配置，含当前登录的用户
 */
public class CommConfig {

    private static final CommConfig config = new CommConfig();

    /** 当前登录的用户 */
    public CommUser loginedUser = new CommUser();

    public static CommConfig getConfig() {
        return config;
    }
}
