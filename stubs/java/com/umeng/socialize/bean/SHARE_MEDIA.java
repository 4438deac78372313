/*
 * Stand-in for the Umeng social SDK's platforms.
 */
package com.umeng.socialize.bean;

/**
 * The SDK's enum has many more platforms.
 */
public enum SHARE_MEDIA {
    QQ(5658), SINA(5659), WEIXIN(10086), WEIXIN_CIRCLE(10086);

    private final int requestCode;

    SHARE_MEDIA(int requestCode) {
        this.requestCode = requestCode;
    }

    /** the request code of the platform's sign-on handler (see sso.UMSsoHandler) */
    public int getRequestCode() {
        return requestCode;
    }
}
