/*
 * Turns server timestamps in yyyy-MM-dd HH:mm:ss, read in the device's default time zone, into
 * epoch milliseconds, and gives 0 when the text is null or malformed.
 */
package com.umeng.comm.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间的解析
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * 将服务器的时间 (yyyy-MM-dd HH:mm:ss) 解析为毫秒数，无法解析时为 0
     */
    public static long parseTime(String time) {
        try {
            // A new formatter is built on each call, so concurrent callers never share one
            // SimpleDateFormat, which is not thread-safe.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
