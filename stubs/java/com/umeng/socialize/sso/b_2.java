/*
 * Stand-in for the Umeng social SDK's QZone handler.
 */
package com.umeng.socialize.sso;

import android.app.Activity;

public class b_2 extends u {

    public b_2(Activity activity, String appId, String appKey) {
        super(5657);
    }
}
