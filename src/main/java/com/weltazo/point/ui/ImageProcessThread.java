package com.weltazo.point.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.weltazo.point.application.PointApplication;
import com.weltazo.point.util.BitmapUtil;
import com.weltazo.point.util.CacheHelper;
import com.weltazo.point.util.StringUtil;

import java.io.File;
import java.io.IOException;

// Decodes the picked or captured image, stores a thumbnail copy and reports its path
class ImageProcessThread extends Thread {
    final BaseActivity activity;
    final int requestCode;
    final Intent data;
    final Handler handler;
    private String imagePath;

    ImageProcessThread(BaseActivity activity, int requestCode, Intent data, Handler handler) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.data = data;
        this.handler = handler;
    }


    /**
     * Request 200 is a gallery pick; 201 is a camera capture whose file path is already in
     * pickedImagePath.
     */
    public void run() {
        Bitmap bitmap = null;
        if (requestCode == 200) {
            // A cancelled pick returns null data. The thread then ends without sending anything.
            if (data == null)
                return;
            Uri uri = data.getData();
            if (uri != null) {
                this.imagePath = BitmapUtil.getPathFromUri(uri, this.activity);
            }
            // A resolvable file path replaces pickedImagePath. Otherwise the bitmap is decoded from the
            // URI, and the earlier picture's pickedImagePath is dropped.
            if (this.imagePath != null) {
                this.activity.pickedImagePath = this.imagePath;
            } else {
                this.activity.pickedImagePath = null;
                bitmap = BitmapUtil.decodeBitmapFromUri(
                        uri, this.activity);
            }
            // When cacheFileName gives a name, that file is decoded and replaces any bitmap from
            // the URI.
            if (PointApplication.isSdkAtLeast(7)) {
                String picPath = CacheHelper.cacheFileName(this.activity.pickedImagePath);
                if (picPath != null) {
                    bitmap = BitmapUtil.loadCachedBitmap(this.activity, picPath, 3);
                }
            }

            // Last resort: a 100x100 decode of the file at pickedImagePath.
            if (bitmap == null && !StringUtil.isEmpty(this.activity.pickedImagePath)) {
                bitmap = BitmapUtil.decodeSampledBitmap(
                        this.activity.pickedImagePath, 100, 100);
            }
        } else if (requestCode == 201) {
            // bitmap is always null here, so a capture depends entirely on the camera having written
            // pickedImagePath's file.
            if (bitmap == null && !StringUtil.isEmpty(this.activity.pickedImagePath)) {
                bitmap = BitmapUtil.decodeSampledBitmap(
                        this.activity.pickedImagePath, 100, 100);
            }
        }
        // The bitmap and a path decide whether to go on; the thumbnail is compressed from
        // pickedImagePath's file, not from bitmap.
        if (bitmap != null && !StringUtil.isEmpty(this.activity.pickedImagePath)) {
            String dirPath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/Point/Camera/";
            File dir = new File(dirPath);
            if (!dir.exists())
                dir.mkdirs();

            String name = CacheHelper.cacheFileName(
                    this.activity.pickedImagePath) + ".jpg";
            String path = dirPath + name;
            // A name already starting with "thumb_" whose file exists is reused as is, so a
            // thumbnail is never thumbnailed again.
            if (name.startsWith("thumb_")
                    && new File(path).exists()) {
                this.activity.thumbnailPath = path;
                this.activity.thumbnailFile = new File(
                        this.activity.thumbnailPath);
            } else {
                this.activity.thumbnailPath = dirPath + "thumb_" + name;
                // Otherwise the path becomes ".../Point/Camera/thumb_" plus the cache name plus
                // ".jpg", reused if already present.
                if (new File(this.activity.thumbnailPath).exists()) {
                    this.activity.thumbnailFile = new File(
                            this.activity.thumbnailPath);
                } else {
                    try {
                        // On IOException nothing is saved or sent.
                        BitmapUtil.compressImage(this.activity,
                                this.activity.pickedImagePath, this.activity.thumbnailPath, 800, 80);
                        this.activity.thumbnailFile = new File(
                                this.activity.thumbnailPath);
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }

            this.activity.app
                    .saveProperty(
                            "temp_image_name",
                            this.activity.thumbnailPath);

            // The thumbnail path, stored under "temp_image_name" above, is what the handler receives.
            Message msg = new Message();
            msg.what = 1;
            msg.obj = this.activity.thumbnailPath;
            handler.sendMessage(msg);
        }
    }
}
