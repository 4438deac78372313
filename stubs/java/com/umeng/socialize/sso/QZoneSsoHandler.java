/*
 * Stand-in for the Umeng social SDK's QZone handler.
 */
package com.umeng.socialize.sso;

import android.app.Activity;

public class QZoneSsoHandler extends UMSsoHandler {

    /**
     * The activity, app id and key are ignored here; the SDK's handler uses them to reach QQ.
     */
    public QZoneSsoHandler(Activity activity, String appId, String appKey) {
        super(5657);
    }
}
