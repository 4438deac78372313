package com.umeng.comm.core.utils;

import android.util.Log;

/**
 * 社区 SDK 的日志
 */
public final class Logger {

    private Logger() {
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
