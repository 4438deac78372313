/*
 * Shows images in ImageViews from three sources in order: a soft-reference memory cache, then a
 * file in the app's files directory named by CacheHelper.cacheFileName, else a background
 * download. viewUrls records the latest URL asked for each view. DownloadTask fetches the bitmap
 * and fills the memory cache, and ResultHandler shows it only if the view still wants that URL,
 * then writes the file. The caches and the five-thread pool are static, so all instances share
 * them.
 */
package com.weltazo.point.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
	public static final String TAG = "bitmapmanager";

	/**
	 * Soft references may be cleared under memory pressure, leaving a key whose bitmap is null.
	 * Entries are never removed.
	 */
	private static Map<String, SoftReference<Bitmap>> softCache = Collections
			.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
	private static ExecutorService executor = Executors.newFixedThreadPool(5);
	/**
	 * Weak keys let discarded views drop out. The map is synchronized because it is written by
	 * callers and read in ResultHandler.
	 */
	static Map<ImageView, String> viewUrls = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	private Bitmap placeholder;

	public ImageLoader() {

	}

	public ImageLoader(Bitmap placeholder) {
		this.placeholder = placeholder;
	}

	public void setPlaceholder(Bitmap placeholder) {
		this.placeholder = placeholder;
	}

	public void showImage(final String url, ImageView imageView) {
		showImageScaled(url, imageView, placeholder, 0, 0);

	}

	public void showImageWithPlaceholder(final String url,
			ImageView imageView, Bitmap placeholder) {
		showImageScaled(url, imageView, placeholder, 0, 0);
	}

	public void showImageScaled(final String url, ImageView imageView,
			Bitmap placeholder, int width, int height) {

		// memory cache, then file cache, else queue a download
		viewUrls.put(imageView, url);

		imageView.setImageBitmap(placeholder);

		Bitmap bmp = getCachedBitmap(url);

		if (bmp != null) {
			imageView.setImageBitmap(bmp);
		} else {
			String f = CacheHelper.cacheFileName(url);
			String pathName = imageView.getContext().getFilesDir()
					+ File.separator + f;
			File file = new File(pathName);
			if (file.exists() && file.isFile()) {
				try {
					// The file is decoded on the calling thread; if that throws, the placeholder
					// stays.
					Bitmap b = BitmapUtil.loadFile(imageView.getContext(), f);
					Log.d(TAG, "file.exists()&&file.isFile()=====" + b);

					imageView.setImageBitmap(b);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// showImage passes 0, 0, which means no scaling.
				queueDownload(url, imageView, width, height);
			}

		}

	}

	public Bitmap getCachedBitmap(String url) {

		if (softCache.containsKey(url)) {
			// This returns null when the key is absent or its soft reference was cleared, and the
			// caller then tries the file or a download.
			return softCache.get(url).get();
		} else {
			return null;
		}

	}

	public Bitmap loadBitmap(String url, Context context) {
		Bitmap bmp = null;

		// Unlike showImageScaled, this never downloads and returns null when neither the memory
		// cache nor the file has the image.
		if (getCachedBitmap(url) != null) {
			bmp = getCachedBitmap(url);
		} else {
			String f = CacheHelper.cacheFileName(url);
			String pathName = context.getFilesDir() + File.separator + f;

			File file = new File(pathName);
			if (file.exists() && file.isFile()) {
				bmp = BitmapUtil.loadFile(context, f);
			}
		}

		return bmp;
	}

	public void queueDownload(String url, ImageView imageView, final int width,
			final int height) {
		Log.d(TAG, "queueJob to get bitmap " + url);
		ResultHandler handler = new ResultHandler(this, imageView, url);
		// The handler is built on the calling thread, so the caller needs a Looper (normally the
		// main thread); the result is then delivered on that thread.
		executor.execute(new DownloadTask(this, url, width, height, handler));

	}

	public Bitmap downloadBitmap(final String url, final int width,
			final int height) {
		Bitmap b = null;
		try {
			b = BitmapLoader.fetchBitmap(url);

			// Scaling needs both sizes to be positive. If it throws, the unscaled bitmap is
			// returned but not cached.
			if (width > 0 && height > 0) {
				b = Bitmap.createScaledBitmap(b, width, height, true);
			}

			softCache.put(url, new SoftReference<Bitmap>(b));

		} catch (Exception e) {
			e.printStackTrace();
			Log.d(TAG, "downloadbitmap = inexception " + b + e);
		}
		Log.d(TAG, "downloadbitmap = " + b);
		return b;
	}
}
