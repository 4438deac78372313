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
     * shareText.
     */
    public void run() {
        Bitmap bp = null;
        if (requestCode == 200) {
            // A cancelled pick returns null data. The thread then ends without sending anything.
            if (data == null)
                return;
            Uri uri = data.getData();
            if (uri != null) {
                this.imagePath = BitmapUtil.getPathFromUri(uri, this.activity);
            }
            // A resolvable file path replaces shareText. Otherwise the bitmap is decoded from the
            // URI, and the earlier picture's shareText is dropped.
            if (this.imagePath != null) {
                this.activity.shareText = this.imagePath;
            } else {
                this.activity.shareText = null;
                bp = BitmapUtil.decodeBitmapFromUri(
                        uri, this.activity);
            }
            // When cacheFileName gives a name, that file is decoded and replaces any bitmap from
            // the URI.
            if (PointApplication.isSdkAtLeast(7)) {
                String picPath = CacheHelper.cacheFileName(this.activity.shareText);
                if (picPath != null) {
                    bp = BitmapUtil.loadCachedBitmap(this.activity, picPath, 3);
                }
            }

            // Last resort: a 100x100 decode of the file at shareText.
            if (bp == null && !StringUtil.isEmpty(this.activity.shareText)) {
                bp = BitmapUtil.decodeSampledBitmap(
                        this.activity.shareText, 100, 100);
            }
        } else if (requestCode == 201) {
            // bp is always null here, so a capture depends entirely on the camera having written
            // shareText's file.
            if (bp == null && !StringUtil.isEmpty(this.activity.shareText)) {
                bp = BitmapUtil.decodeSampledBitmap(
                        this.activity.shareText, 100, 100);
            }
        }
        // The bitmap and a path decide whether to go on; the thumbnail is compressed from
        // shareText's file, not from bp.
        if (bp != null && !StringUtil.isEmpty(this.activity.shareText)) {
            String str = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/Point/Camera/";
            File localFile = new File(str);
            if (!localFile.exists())
                localFile.mkdirs();

            String name = CacheHelper.cacheFileName(
                    this.activity.shareText) + ".jpg";
            String path = str + name;
            // A name already starting with "thumb_" whose file exists is reused as is, so a
            // thumbnail is never thumbnailed again.
            if (name.startsWith("thumb_")
                    && new File(path).exists()) {
                ((BaseActivity) this.activity).label = path;
                ((BaseActivity) this.activity).imageFile = new File(
                        ((BaseActivity) this.activity).label);
            } else {
                ((BaseActivity) this.activity).label = str + "thumb_" + name;
                // Otherwise the path becomes ".../Point/Camera/thumb_" plus the cache name plus
                // ".jpg", reused if already present.
                if (new File(((BaseActivity) this.activity).label).exists()) {
                    ((BaseActivity) this.activity).imageFile = new File(
                            ((BaseActivity) this.activity).label);
                } else {
                    try {
                        // On IOException nothing is saved or sent.
                        BitmapUtil.compressImage(this.activity,
                                this.activity.shareText, ((BaseActivity) this.activity).label, 800, 80);
                        ((BaseActivity) this.activity).imageFile = new File(
                                ((BaseActivity) this.activity).label);
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }

            ((PointApplication) this.activity.getApplication())
                    .saveProperty(
                            "temp_image_name",
                            ((BaseActivity) this.activity).label);

            // The label path, stored under "temp_image_name" above, is what the handler receives.
            Message msg = new Message();
            msg.what = 1;
            msg.obj = ((BaseActivity) this.activity).label;
            handler.sendMessage(msg);
        }
    }
}
