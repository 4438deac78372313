/*
 * Stand-in for the Umeng push SDK's notification click handler: the hook the app overrides.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Only the custom-action hook is here, and nothing here calls it.
 */
public class UmengNotificationClickHandler {

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
