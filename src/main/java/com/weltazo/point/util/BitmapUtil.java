/*
 * Moves images between files, content Uris and Bitmaps: plain and sampled decoding, scaling, and
 * writing JPEG or PNG. loadFile, saveFile and loadCachedBitmap always work in the app's private
 * files folder. The path-taking methods go through file(), which also accepts absolute paths.
 * compressImage ties these together: it decodes at a reduced sample size, scales to the target
 * size and writes through saveBitmapToFile.
 */
package com.weltazo.point.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads, scales and writes images: the app's files folder, picked images and camera shots. A
 * relative name is a file in the files folder, an absolute one a path.
 */
public class BitmapUtil {

	public static Bitmap loadFile(Context context, String name) {
		return BitmapFactory.decodeFile(context.getFileStreamPath(name).getPath());
	}

	/**
	 * PNG for a .png name, else JPEG.
	 */
	public static void saveFile(Context context, String name, Bitmap bitmap) throws IOException {
		// MODE_PRIVATE replaces any earlier file of that name. The suffix check is case-sensitive,
		// so a name ending in .PNG is written as JPEG.
		FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE);
		try {
			// The quality of 90 applies to JPEG only; PNG is lossless and ignores it.
			bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG
					: Bitmap.CompressFormat.JPEG, 90, out);
		} finally {
			out.close();
		}
	}

	private static File file(Context context, String name) {
		File f = new File(name);
		// An absolute path is used as it is; a relative name resolves to the files folder.
		return f.isAbsolute() ? f : context.getFileStreamPath(name);
	}

	/**
	 * A file of the files folder decoded at 1/sampleSize of its size; null if it can't be read.
	 */
	public static Bitmap loadCachedBitmap(Context context, String name, int sampleSize) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(context.getFileStreamPath(name).getPath(), opts);
	}

	/**
	 * The image at path, halved while both sides stay at least width and height.
	 */
	public static Bitmap decodeSampledBitmap(String path, int width, int height) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// The first pass only reads the size into outWidth and outHeight, without allocating
		// pixels.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = 1;
		// Doubles the sample size while one more halving still leaves both sides at least the
		// target. Example: a 4000x3000 image asked for 1000x1000 stops at 2 and decodes to
		// 2000x1500, because at 4 the height would be 750.
		while (opts.outWidth / (opts.inSampleSize * 2) >= width
				&& opts.outHeight / (opts.inSampleSize * 2) >= height)
			opts.inSampleSize *= 2;
		return BitmapFactory.decodeFile(path, opts);
	}

	public static Bitmap decodeFile(File file) {
		return BitmapFactory.decodeFile(file.getPath());
	}

	/**
	 * The image behind a content or file Uri; null if it can't be read.
	 */
	public static Bitmap decodeBitmapFromUri(Uri uri, Context context) {
		try {
			InputStream in = context.getContentResolver().openInputStream(uri);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The path of a picked image: a file Uri's own, else a copy of the content in the cache folder
	 * (one per Uri); null if it can't be read.
	 */
	public static String getPathFromUri(Uri uri, Context context) {
		// A file Uri already names a file, so no copy is made.
		if ("file".equals(uri.getScheme()))
			return uri.getPath();
		File copy = new File(context.getCacheDir(), "pick_" + Md5Util.md5(uri.toString()));
		try {
			InputStream in = context.getContentResolver().openInputStream(uri);
			OutputStream out = new FileOutputStream(copy);
			try {
				byte[] buffer = new byte[8192];
				// Copies the content in 8 KB chunks until the end of the stream.
				for (int n; (n = in.read(buffer)) > 0;)
					out.write(buffer, 0, n);
			} finally {
				in.close();
				out.close();
			}
			return copy.getPath();
		} catch (IOException e) {
			return null;
		}
	}

	public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/**
	 * Writes a JPEG of the given quality, making the folder if needed.
	 */
	public static void saveBitmapToFile(Context context, String path, Bitmap bitmap, int quality)
			throws IOException {
		File f = file(context, path);
		// Makes any missing parent folders before the file is opened.
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		} finally {
			out.close();
		}
	}

	/**
	 * Saves a picture to Point/ on the external storage; a failure is only logged.
	 */
	public static void saveBitmap(Context context, Bitmap bitmap) {
		try {
			// The name carries the current time, so each call writes a new file, at quality 100.
			saveBitmapToFile(context, Environment.getExternalStorageDirectory() + "/Point/point_"
					+ System.currentTimeMillis() + ".jpg", bitmap, 100);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the image at src to dst as a JPEG whose longer side is at most maxSize.
	 */
	public static void compressImage(Context context, String src, String dst, int maxSize,
			int quality) throws IOException {
		// Because maxSize is passed for both sides, sampling keeps each side at least maxSize
		// where the source allows. The step below therefore only shrinks the image.
		Bitmap bitmap = decodeSampledBitmap(file(context, src).getPath(), maxSize, maxSize);
		if (bitmap == null)
			throw new IOException("cannot decode " + src);
		// Scales the image so its longer side equals maxSize. Example: a 2000x1500 decode with
		// maxSize 1000 gives a scale of 0.5 and a 1000x750 result. At a scale of 1 or more, the
		// image is written as decoded.
		float scale = (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (scale < 1)
			bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
					Math.round(bitmap.getHeight() * scale), true);
		saveBitmapToFile(context, dst, bitmap, quality);
	}
}
