/*
 * Decodes a local file path with BitmapFactory, using whatever options the BitmapDecoder base
 * class passes to decode.
 */
package com.umeng.comm.core.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.umeng.comm.core.image.decoder.BitmapDecoder;

class FileBitmapDecoder extends BitmapDecoder {

    final FileBitmapLoader loader;
    final String path;

    FileBitmapDecoder(FileBitmapLoader loader, String path) {
        this.loader = loader;
        this.path = path;
    }

    @Override
    public Bitmap decode(BitmapFactory.Options opts) {
        return BitmapFactory.decodeFile(path, opts);
    }
}
