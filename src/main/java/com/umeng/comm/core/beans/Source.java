/*
 * Login source platforms. BeanParser maps the server's source string onto these exact names with
 * valueOf.
 */
package com.umeng.comm.core.beans;

/**
 * 用户的登录来源平台
 */
public enum Source {
    SINA, QQ, WEIXIN, OTHER
}
