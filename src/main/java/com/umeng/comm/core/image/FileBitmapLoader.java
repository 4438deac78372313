/*
 * Loads a bitmap from a local file given as a file URI or plain path, returning null when the file
 * does not exist and otherwise decoding it at the requested size through FileBitmapDecoder.
 */
package com.umeng.comm.core.image;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;

import java.io.File;

public class FileBitmapLoader {

    static FileBitmapLoader instance = new FileBitmapLoader();

    private FileBitmapLoader() {
    }

    public static FileBitmapLoader getInstance() {
        return instance;
    }

    private boolean fileNotExists(String path) {
        return !new File(path).exists();
    }

    public Bitmap loadBitmap(String url, Point dstSize) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if (fileNotExists(path)) {
            return null;
        }

        return new FileBitmapDecoder(this, path).decodeBitmap(dstSize.x, dstSize.y, false, true);
    }
}
