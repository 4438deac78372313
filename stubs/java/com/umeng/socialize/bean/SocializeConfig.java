/*
 * Stand-in for the Umeng social SDK's config object (what UMSocialService.c() returns).
 */
package com.umeng.socialize.bean;

public class SocializeConfig {

    private boolean toastShown = true;

    /** whether the SDK shows its own toasts */
    public void d(boolean shown) {
        this.toastShown = shown;
    }
}
