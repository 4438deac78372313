/*
 * Stand-in for the Umeng analytics SDK (an outside service that can't be had here): writes the
 * page and event reports to the Android log instead of sending them.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    /** whether crashes are reported */
    public static void setCatchUncaughtExceptions(boolean enabled) {
        // This only logs; crashes are never caught here, whatever the flag.
        Log.d(TAG, "crash reports " + enabled);
    }

    /** a page comes to the front */
    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context.getClass().getSimpleName());
    }

    /** a page leaves the front */
    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getSimpleName());
    }

    /** an event with its values */
    public static void onEvent(Context context, String event, Map<String, String> values) {
        Log.d(TAG, "event " + event + " " + values);
    }
}
