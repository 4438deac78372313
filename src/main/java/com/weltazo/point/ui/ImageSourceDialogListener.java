/*
 * Handles the choice made in an image source dialog: item 0 opens an image picker and item 1 the
 * camera. Both go through startActivityForResult on the activity, with codes 200 and 201 that
 * ImageProcessThread tells apart. The camera branch first fixes the output file and records its
 * path in activity.pickedImagePath, since the capture is read back from there. Any other item does
 * nothing.
 */
package com.weltazo.point.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.weltazo.point.util.Navigator;
import com.weltazo.point.util.StringUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

class ImageSourceDialogListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    ImageSourceDialogListener(BaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            if (Build.VERSION.SDK_INT < 19) {
                Intent intent = new Intent();
                // 激活系统图库，选择一张图片
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                activity.startActivityForResult(
                        Intent.createChooser(intent, "\u9009\u62e9\u56fe\u7247"),
                        200);
            } else {
                Intent intent = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                activity.startActivityForResult(
                        Intent.createChooser(intent, "\u9009\u62e9\u56fe\u7247"),
                        200);
            }
        } else if (which == 1) {
            String cameraPath = "";
            // Only mounted external storage gives a directory here, with no private-files
            // alternative, so in any other state cameraPath stays empty and the tip below is shown
            // with no camera launched.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                cameraPath = Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + "/Point/Camera/";
                File dir = new File(cameraPath);
                if (!dir.exists())
                    dir.mkdirs();
            }

            if (StringUtil.isEmpty(cameraPath)) {
                String status = "\u65e0\u6cd5\u4fdd\u5b58\u7167\u7247\uff0c\u8bf7\u68c0\u67e5SD\u5361\u662f\u5426\u6302\u8f7d";
                Navigator.showTip(activity, status);
                return;
            }

            // Same "osc_" plus yyyyMMddHHmmss naming as the camera popup, with no extension, so
            // names repeat within one second.
            String fileName = "osc_"
                    + new SimpleDateFormat("yyyyMMddHHmmss")
                    .format(new Date());

            File file = new File(cameraPath, fileName);

            Uri imageUri = Uri.fromFile(file);
            activity.pickedImagePath = cameraPath
                    + fileName;
            Intent intent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    imageUri);
            activity.startActivityForResult(intent,
                    201);
        }
    }
}
