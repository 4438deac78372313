/*
 * Decodes the AvatarEditDialog's chosen image straight from its content URI through the dialog's
 * ContentResolver, producing the bitmap that the dialog shows and uploads.
 */
package com.umeng.comm.ui.picker;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.umeng.comm.core.image.decoder.BitmapDecoder;

import java.io.FileNotFoundException;

class UriBitmapDecoder extends BitmapDecoder {
    final AvatarEditDialog owner;

    UriBitmapDecoder(AvatarEditDialog owner) {
        this.owner = owner;
    }

    /**
     * The given options are ignored and owner.imageUri is decoded at full size; returns null if
     * the URI cannot be opened.
     */
    @Override
    public Bitmap decode(BitmapFactory.Options opt) {
        // The URI is read from the owner at decode time, so it must already be set when decode
        // runs.
        ContentResolver cr = owner.getContext().getContentResolver();
        Bitmap bitmap = null;
        try {
            // decodeStream also returns null when the stream does not hold a decodable image.
            bitmap = BitmapFactory.decodeStream(cr
                    .openInputStream(owner.imageUri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
