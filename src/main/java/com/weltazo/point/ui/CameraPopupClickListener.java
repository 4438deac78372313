/*
 * Handles a tap on the camera entry of a popup. It dismisses the popup and picks a folder: under
 * external storage when it is mounted, or under the app's files directory otherwise. It then
 * builds a timestamped file name in that folder and launches the image-capture app with request
 * code 201, so the photo is written to that file. The path stays in the activity's pickedImagePath
 * for the result side to read.
 */
package com.weltazo.point.ui;

import android.annotation.SuppressLint;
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

/**
 * 相机弹出窗口点击监听器
 */
class CameraPopupClickListener implements View.OnClickListener {

	final NMainActivity activity;
	final PopupWindow popup;

	CameraPopupClickListener(NMainActivity activity, PopupWindow popup) {
		this.activity = activity;
		this.popup = popup;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public void onClick(View v) {
		popup.dismiss();
		// 判断sd卡是否存在
		String cameraPath = null;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			cameraPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/Point/Camera/";
		} else {
			cameraPath = activity.getFilesDir() + "/Point/Camera/";
		}
		File dir = new File(cameraPath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		if (StringUtil.isEmpty(cameraPath)) {
			Navigator.showTip(activity, "无法保存照片，请检查SD卡是否挂载");
			return;
		}
		// The pattern gives 14 digits, from year down to second, and the resulting name carries no
		// file extension.
		String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss")
				.format(new Date());
		String filename = "osc_" + timeStamp;
		Uri outputFileUri = Uri.fromFile(new File(cameraPath, filename));
		// pickedImagePath keeps the path so that, when request 201 returns, the photo the camera
		// wrote to EXTRA_OUTPUT can be loaded.
		activity.pickedImagePath = cameraPath + filename;
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,
				outputFileUri);
		activity.startActivityForResult(intent, 201);
	}
}
