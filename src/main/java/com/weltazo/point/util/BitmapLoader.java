/*
 * Fetches an image over HTTP and decodes it. A non-200 status or an I/O failure comes back as an
 * ApiException.
 */
package com.weltazo.point.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.weltazo.point.logging.ApiException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an image from the server.
 */
public class BitmapLoader {

	public static Bitmap fetchBitmap(String url) throws ApiException {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// The connection has 20 s to connect and 40 s for each read. A stalled server fails as
			// an IOException, which is reported through fromIo.
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(40000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw ApiException.fromStatusCode(conn.getResponseCode());
			InputStream in = conn.getInputStream();
			try {
				// The result is null when the body is not an image that BitmapFactory can decode.
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw ApiException.fromIo(e);
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}
}
