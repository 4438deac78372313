/*
 * Supplies file data to BitmapDecoder, reading the file at path again on each decode call: once
 * for bounds and once for pixels.
 */
package com.umeng.comm.core.request.write;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.umeng.comm.core.image.decoder.BitmapDecoder;

/**
 * Decoder that reads its bitmap from the file at path, applying the given decode options such as
 * size limits.
 */
class FileBitmapDecoder extends BitmapDecoder {

    final PostFeedRequest request;
    final String path;

    FileBitmapDecoder(PostFeedRequest request, String path) {
        this.request = request;
        this.path = path;
    }

    @Override
    public Bitmap decode(BitmapFactory.Options options) {
        // BitmapFactory.decodeFile returns null when the file is missing or undecodable, and
        // decodeBitmap turns that into a null result.
        return BitmapFactory.decodeFile(path, options);
    }
}
