package com.umeng.comm.core.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * 读写相关的工具
 */
public final class IoUtils {

    private IoUtils() {
    }

    /** 关闭流，忽略 null 和关闭时的异常 */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null)
            return;
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
