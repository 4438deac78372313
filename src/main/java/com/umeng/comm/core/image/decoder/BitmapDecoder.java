/*
 * Decodes a bitmap in two passes through the subclass's decode. A bounds-only pass reads the size,
 * then a pixel pass uses the chosen power-of-two inSampleSize.
 */
package com.umeng.comm.core.image.decoder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 按目标尺寸解码图片。子类只提供数据源：用给定的选项解码。
 */
public abstract class BitmapDecoder {

    /**
     * 用给定的选项解码，无法解码时为 null
     */
    public abstract Bitmap decode(BitmapFactory.Options options);

    /**
     * 解码为不超过 maxWidth x maxHeight 的图片
     */
    public Bitmap decode(int maxWidth, int maxHeight) {
        return decodeBitmap(maxWidth, maxHeight, false, true);
    }

    /**
     * 按目标尺寸解码。先以 2 的幂缩小：fitInside 为 true 时缩小到两边都不超过目标尺寸，否则缩小到
     * 两边仍不小于目标尺寸；scaleExactly 为 true 时再缩放到正好的目标尺寸。
     */
    public Bitmap decodeBitmap(int width, int height, boolean scaleExactly, boolean fitInside) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(options);
        // A failed bounds pass, such as a missing source, yields null before any pixels are
        // decoded.
        if (options.outWidth <= 0 || options.outHeight <= 0)
            return null;
        int sample = 1;
        if (fitInside) {
            // E.g. 4000x3000 into 1000x1000: sample goes 1, 2, 4, giving 1000x750.
            while (options.outWidth / sample > width || options.outHeight / sample > height)
                sample *= 2;
        } else {
            // The same image in this mode stops at 2, giving 2000x1500. Another halving would make
            // 1000x750, with the height under 1000.
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height)
                sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = decode(options);
        if (scaleExactly && bitmap != null)
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        return bitmap;
    }
}
