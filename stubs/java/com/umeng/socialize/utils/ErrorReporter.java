/*
 * Stand-in for the Umeng social SDK's error report: writes the failed status to the Android log.
 */
package com.umeng.socialize.utils;

import android.content.Context;
import android.util.Log;

import com.umeng.socialize.model.Platform;

public class ErrorReporter {

    public static void report(Context context, Platform platform, int statusCode) {
        Log.w("ErrorReporter", (platform == null ? "login" : platform.media.name()) + " failed: " + statusCode);
    }
}
