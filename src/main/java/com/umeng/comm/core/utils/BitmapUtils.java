/*
 * Shrinks a bitmap so that its longer side fits within a limit, then encodes it as JPEG at quality
 * 85 and returns the bytes.
 */
package com.umeng.comm.core.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 图片的压缩
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * 将图片压缩为 JPEG。较长的边超过 threshold 时，图片先按比例缩小到该长度。
     * 
     * @return JPEG 数据，bitmap 为 null 时为空数组
     */
    public static byte[] compressBitmap(Bitmap bitmap, float threshold) {
        if (bitmap == null)
            return new byte[0];
        float longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        Bitmap scaled = bitmap;
        if (longer > threshold) {
            // Both sides are scaled by the same ratio, so the aspect ratio is kept. For example,
            // 2000x1000 with threshold 800 gives a ratio of 0.4 and a result of 800x400.
            float ratio = threshold / longer;
            scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * ratio),
                    Math.round(bitmap.getHeight() * ratio), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }
}
