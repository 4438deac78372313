/*
 * Turns every kind of server-call failure into this one checked exception, with a message prefix
 * picked by the kind of failure and the original kept as the cause. The constructor is private, so
 * the static factories are the only way to build one, and wrap never wraps twice.
 */
package com.weltazo.point.logging;

import java.io.IOException;

import org.json.JSONException;

/**
 * A failed server call: an HTTP status other than 200, a network error, or a reply (fresh or
 * cached) that could not be read.
 */
public class ApiException extends Exception {

	private ApiException(String message, Exception cause) {
		super(message, cause);
	}

	/**
	 * An existing ApiException comes back unchanged. An IOException goes through fromIo. Anything
	 * else, such as a JSON parse error, gets the data-parsing prefix.
	 */
	public static ApiException wrap(Exception e) {
		if (e instanceof ApiException)
			return (ApiException) e;
		if (e instanceof IOException)
			return fromIo((IOException) e);
		return new ApiException("数据解析错误: " + e.getMessage(), e);
	}

	public static ApiException wrapCache(JSONException e) {
		return new ApiException("缓存数据错误: " + e.getMessage(), e);
	}

	public static ApiException fromIo(IOException e) {
		return new ApiException("网络连接失败: " + e.getMessage(), e);
	}

	public static ApiException fromStatusCode(int code) {
		// There is no cause here, only the status code in the message.
		return new ApiException("服务器错误: " + code, null);
	}
}
