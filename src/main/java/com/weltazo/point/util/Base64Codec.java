/*
 * Turns bytes into one line of Base64 text, and turns such text back into bytes.
 */
package com.weltazo.point.util;

import android.util.Base64;

/**
 * The text form of the server key's bytes: Base64, as the key reply is.
 */
public class Base64Codec {

	/**
	 * NO_WRAP keeps line breaks out of the text.
	 */
	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static byte[] decode(String text) {
		return Base64.decode(text, Base64.DEFAULT);
	}
}
