/*
 * Stand-in for the Umeng log helper: writes to the Android log.
 */
package com.umeng.common;

public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
