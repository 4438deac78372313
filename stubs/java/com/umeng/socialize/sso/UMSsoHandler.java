/*
 * Stand-in for the Umeng social SDK's single-sign-on handler: a platform's handler, known by its
 * request code once it is added to the SDK. The stand-in's authorisation never leaves the app,
 * so an activity result has nothing to complete.
 */
package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SocializeConfig;

public class UMSsoHandler {

    private final int requestCode;

    protected UMSsoHandler(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /** adds this handler to the SDK */
    public void addToSocialSDK() {
        SocializeConfig.addHandler(this);
    }

    /** the activity result of a sign-on */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
