/*
 * Handles a tap on the camera option of a PostPictureActivity popup. It closes the popup, picks a
 * directory and names a new file there. It then stores that path in activity.pickedImagePath and
 * starts the system camera with the file's URI as EXTRA_OUTPUT and request code 201.
 */
package com.weltazo.point.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;

import com.weltazo.point.util.Navigator;
import com.weltazo.point.util.StringUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

class CameraClickListener implements View.OnClickListener {
    final PostPictureActivity activity;
    final PopupWindow popupWindow;

    CameraClickListener(PostPictureActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        this.popupWindow.dismiss();
        String cameraPath = "";
        // Any state but mounted uses the app's private files directory instead.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cameraPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/Point/Camera/";
        } else {
            cameraPath = activity.getFilesDir() + "/Point/Camera/";
        }
        File dir = new File(cameraPath);
        // The directory, with any missing parents, is created before the file name is built.
        if (!dir.exists())
            dir.mkdirs();

        if (StringUtil.isEmpty(cameraPath)) {
            Navigator.showTip(activity, "\u65e0\u6cd5\u4fdd\u5b58\u7167\u7247\uff0c\u8bf7\u68c0\u67e5SD\u5361\u662f\u5426\u6302\u8f7d");
            return;
        }

        // The name is "osc_" plus a 14-digit yyyyMMddHHmmss stamp with no extension, so two taps
        // within the same second name the same file.
        String fileName = "osc_"
                + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

        File file = new File(cameraPath, fileName);

        Uri imageUri = Uri.fromFile(file);
        // The result handler reads the captured file back from pickedImagePath.
        activity.pickedImagePath = cameraPath + fileName;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // 201 is the code that ImageProcessThread treats as a camera capture.
        activity.startActivityForResult(intent, 201);
    }
}
