/*
 * Stand-in for the Umeng social SDK's QQ handler.
 */
package com.umeng.socialize.sso;

import android.app.Activity;

public class k extends u {

    private String targetUrl;

    public k(Activity activity, String appId, String appKey) {
        super(5658);
    }

    /** the link a QQ share opens */
    public void d(String url) {
        this.targetUrl = url;
    }
}
