/*
 * Stand-in for the Umeng log helper: writes to the Android log.
 */
package com.umeng.b.a;

import android.util.Log;

public class b_2 {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
