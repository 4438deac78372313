/*
 * Holds shared constants for the SDK, mostly key and preference names, suffixes and flag values,
 * plus a few mutable static fields (credentials, feature switches and a session token) that any
 * code in the process can read and reassign.
 */
package com.umeng.socialize.async;

/**
 * 内部使用常量
 *
 */
public class SocializeConstants {

	public static final int API_VERSION_CODE = 1998;

	/**
	 * Tri-state flag values: 1 and 0 for true and false, and -1 as the invalid marker.
	 */
	public static final int FLAG_TRUE = 1;
	public static final int FLAG_FALSE = 0;
	public static final int FLAG_INVALID = -1;

	public static final String SINA_SUFFIX_LOGIN = "-3-s";

	public static final String SINA_SUFFIX_FAIL = "-3-f";

	public static final String SHAKE_TYPE = "shake";

	public static final String APP_KEY_NAME = "umeng_socialize_key";

	public static final String APP_SECRET_NAME = "umeng_socialize_secret";

	public static final String DATA_KEY = "data";

	public static final String SEND_RESULT_KEY = "send_result";

	public static final String ID_KEY = "id";

	public static final String USER_ID_KEY = "user_id";

	public static final String SINA_EXPIRES_IN_KEY = "sina_expires_in";

	public static final String SOCIAL_URL = "http://www.socialsdk.example/social";

	public static final String DOWNLOAD_PATH = "/download/.um";

	public static final String PREFIX = "umeng_socialize";

	public static final String TOKEN_EXPIRE_KEY = "umeng_socialize_token_expire_in";

	public static final String QQ_PREFIX = "umeng_socialize_qq";

	/** Refresh token **/
	public static final String REFRESH_TOKEN_KEY = "umeng_socialize_refresh_token";

	/** Refresh token expire time **/
	public static final String REFRESH_TOKEN_EXPIRES_KEY = "umeng_socialize_refresh_token_expires";

	public static final String PLATFORM_ANDROID = "Android";

	public static final String SDK_VERSION = "4.1.0140815";
	public static final String PACKAGE_NAME = "com.umeng.socialize";

	public static final String PROTOCOL_VERSION = "2.0";

	public static final String IMAGE_CACHE_KEY = "image_uri_cache";

	public static final String WX_APP_ID_KEY = "wx_appid";

	public static final String WX_SECRET_KEY = "wx_secret";

	public static final String QZONE_ID_KEY = "qzone_id";

	public static final String QZONE_SECRET_KEY = "qzone_secret";

	/**
	 * Not final, so any class can assign these at runtime, and every reader sees the one shared
	 * static value.
	 */
	public static String appKey = "";
	public static String appSecret = "";

	/**
	 * Feature switches with their starting values; as non-final statics, a change made by any
	 * caller applies process-wide.
	 */
	public static boolean debugEnabled = true;
	public static boolean enableCache = true;
	public static boolean enableLog = false;

	public static boolean enableTest = false;

	public static final int FLAG_ONE = 1;
	public static final int FLAG_SIXTEEN = 16;
	public static final int FLAG_THIRTY_TWO = 32;
	/**
	 * Nibble masks: for the byte 0xA5, value & MASK_LOW gives 0x05 and value & MASK_HIGH gives
	 * 0xA0.
	 */
	public static final int MASK_LOW = 0x0f;
	public static final int MASK_HIGH = 0xf0;

	/**
	 * Null until some code assigns it, so readers must allow for null.
	 */
	public static String sessionToken = null;

}
