/*
 * Stand-in for the Umeng social SDK's QQ handler.
 */
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler extends UMSsoHandler {

    private String targetUrl;

    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
        super(5658);
    }

    /** the link a QQ share opens */
    public void setTargetUrl(String url) {
        // The URL is only stored; nothing in this stub reads it, while the SDK's handler uses it
        // for QQ shares.
        this.targetUrl = url;
    }
}
