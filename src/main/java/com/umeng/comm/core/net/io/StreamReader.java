/*
 * Static helpers for reading a whole stream as UTF-8 text and recognising http or https addresses.
 */
package com.umeng.comm.core.net.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取流和判断地址的工具
 */
public final class StreamReader {

    private StreamReader() {
    }

    /** 以 UTF-8 读出流的全部内容 */
    public static String readString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1;)
            out.write(buffer, 0, n);
        // Decoding once at the end keeps multi-byte characters intact even when they straddle a
        // 4096-byte chunk. The stream is left open.
        return out.toString("UTF-8");
    }

    /** 是否为 http 或 https 地址 */
    public static boolean isNetworkUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }
}
