/*
 * Stand-in for the Umeng social SDK's platforms.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, SINA, WEIXIN, WEIXIN_CIRCLE
}
