/*
 * Stand-in for the Umeng social SDK's WeChat handler (friends, or moments when set to circle).
 */
package com.umeng.socialize.weixin.controller;

import android.app.Activity;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {

    private boolean circle;

    public UMWXHandler(Activity activity, String appId, String appSecret) {
        super(10086);
    }

    /** shares to the moments instead of a friend */
    public void setToCircle(boolean circle) {
        // The flag is only stored; no share in this stub ever reads it.
        this.circle = circle;
    }
}
