package com.weltazo.point.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads and writes images in the app's files folder.
 */
public class BitmapUtil {

	public static Bitmap loadFile(Context context, String name) {
		return BitmapFactory.decodeFile(context.getFileStreamPath(name).getPath());
	}

	/**
	 * PNG for a .png name, else JPEG.
	 */
	public static void saveFile(Context context, String name, Bitmap bitmap) throws IOException {
		FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE);
		try {
			bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG
					: Bitmap.CompressFormat.JPEG, 90, out);
		} finally {
			out.close();
		}
	}
}
