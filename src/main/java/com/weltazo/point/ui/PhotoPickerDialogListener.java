/*
 * Handles the choice in the photo source dialog: item 0 opens an image picker and item 1 the
 * camera, both through startActivityForResult so the answer returns to the main activity. Request
 * code 200 marks a gallery pick and 201 a camera shot, the same two codes ImagePickResultThread
 * branches on. Any other item does nothing.
 */
package com.weltazo.point.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.weltazo.point.util.Navigator;
import com.weltazo.point.util.StringUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 图片选择对话框
 *
 */
class PhotoPickerDialogListener implements DialogInterface.OnClickListener {

	final NMainActivity activity;

	PhotoPickerDialogListener(NMainActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			if (android.os.Build.VERSION.SDK_INT < 19) {
				Intent gallery = new Intent();
				gallery.setAction(Intent.ACTION_GET_CONTENT);
				gallery.setType("image/*");
				activity.startActivityForResult(
						Intent.createChooser(gallery, "选择图片"),
						200);
			} else {
				Intent getAlbum = new Intent(Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				getAlbum.setType("image/*");
				activity.startActivityForResult(
						Intent.createChooser(getAlbum, "选择图片"),
						200);
			}
		} else if (which == 1) {
			// Same steps as CameraPopupClickListener. The path saved in pickedImagePath is read
			// back when request 201 returns.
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
			// The stamp is 14 fixed-width digits from year to second, so file names sort in
			// capture order.
			String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss")
					.format(new Date());
			String filename = "osc_" + timeStamp;
			Uri outputFileUri = Uri.fromFile(new File(cameraPath, filename));
			activity.pickedImagePath = cameraPath + filename;
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,
					outputFileUri);
			activity.startActivityForResult(intent, 201);
		}
	}
}
