/*
 * Encodes a bitmap as PNG bytes; the bitmap must not be null. PNG is lossless, so the quality
 * argument 100 does not change the output.
 */
package com.umeng.comm.core.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 图片的转换
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /** 图片的 PNG 数据 */
    public static byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
