/*
 * Stand-in for the Umeng social SDK's WeChat handler (friends, or moments when set to circle).
 */
package com.umeng.socialize.weixin.a;

import android.app.Activity;

import com.umeng.socialize.sso.u;

public class a_2 extends u {

    private boolean circle;

    public a_2(Activity activity, String appId, String appSecret) {
        super(10086);
    }

    /** shares to the moments instead of a friend */
    public void d(boolean circle) {
        this.circle = circle;
    }
}
