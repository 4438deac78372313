/*
 * Shared values for the client: page sizes, a timeout, byte sizes, preference names and keys,
 * device and SDK report keys, user and feed keys, status numbers and error codes. Up to
 * ERR_CODE_30002 the fields are final constants. From SDK_VERSION_VALUE on, they are plain public
 * statics that act as reassignable defaults, so any code may change them at runtime, and a reader
 * sees whatever value was written last.
 */
package com.umeng.comm.core.constants;

public abstract class CommConstants {
	/**
	 * Separate from the reassignable PAGE_SIZE further down (20); changing one leaves the other
	 * alone.
	 */
	public static final int DEFAULT_PAGE_SIZE = 30;
	public static final int CACHE_TIMEOUT_SECONDS = 60;
	public static final String ADD_IMAGE_PATH_SAMPLE = "add_image_path_sample";
	public static final String POST_FAILED = "post_failed";
	public static final int BUFFER_SIZE_KB = 1024;
	/**
	 * Evaluated at compile time: 1024 * 1024 = 1,048,576, well inside int range.
	 */
	public static final int ONE_MEGABYTE = 1024 * 1024;
	public static final int NONE = 0;
	public static final String TOPIC_KEY = "topic";
	public static final String TOPIC_SEPARATOR = "#";
	public static final String USER_TYPE = "user";
	public static final String COUNT_KEY = "count";
	public static final String TYPE_KEY = "type";
	public static final String FEED_KEY_ALT = "feed";
	public static final String USERS_KEY = "users";
	public static final String TYPE_CLASS_KEY = "type_class";

	public static final String FEED_PREF_NAME = "feed_sharePref";
	public static final String FEED_PREF_KEY = "feed_sharePref_key";
	public static final String COUNT_PREF_NAME = "count_pref";
	/**
	 * Same text as ApiEndpoints.FEED_COUNT_PARAM, and FANS_COUNT_KEY matches
	 * ApiEndpoints.FANS_COUNT_PARAM, so either constant produces the same key.
	 */
	public static final String FEED_COUNT_KEY = "feed_count";
	public static final String FOLLOWED_USER_COUNT_KEY = "followed_user_count";

	public static final String FANS_COUNT_KEY = "fans_count";

	public static final String SDK_VERSION = "1.2";
	public static final String OS_KEY = "os";
	public static final String DT_KEY = "dt";
	public static final String OPID_KEY = "opid";
	public static final String AK_KEY = "ak";
	public static final String EK_KEY = "ek";
	public static final String PLATFORM_ANDROID = "Android";

	public static final String IS_FOCUSED_KEY = "is_focused";
	public static final String DELETED_FEEDS_KEY = "deleted_feeds";
	public static final String CONFIG_KEY = "config";
	public static final String PUSHABLE_KEY = "pushable";
	public static final String FEED_ID_KEY = "feed_id";
	public static final String LIKE_ID_KEY = "like_id";
	public static final String FEED_KEY = "feed";
	public static final String USER_SETTING_KEY = "user_setting";
	public static final String FROM_COMMUNITY_LOGOUT = "from_community_logout";

	/**
	 * ZERO_INT, ZERO_INT_ALT, NONE and STATUS_ZERO all hold 0, and ERR_CODE_20005 equals
	 * ERR_CODE_20005_ALT. Because equal constants give equal case values, two of them cannot label
	 * cases in one switch: Java rejects duplicate case values.
	 */
	public static final int ZERO_INT = 0;
	public static final int ONE_INT = 1;
	public static final int FIFTY_INT = 50;
	public static final int THREE_THOUSAND = 3000;

	public static final int ZERO_INT_ALT = 0;
	public static final int ERR_AUTH_REQUIRED = 50003;
	public static final int ERR_CODE_20003 = 20003;
	public static final int ERR_CODE_40002 = 40002;
	public static final String IMEI_KEY = "imei";
	public static final String MD5_IMEI_KEY = "md5imei";
	public static final String MAC_KEY = "mac";
	public static final String UDID_KEY = "udid";
	public static final String OPENUDID_KEY = "openudid";
	public static final String UID_KEY = "uid";
	public static final String SN_KEY = "sn";
	public static final String EN_KEY = "en";
	public static final String DE_KEY = "de";
	public static final String SDK_VERSION_KEY = "sdkv";

	public static final String USER_ID_KEY = "user_id";
	public static final String USER_NAME_KEY = "user_name";
	public static final String USER_PORTRAIT_URL_KEY = "user_portrait_url";
	public static final String USER_HOME_URL_KEY = "user_home_url";
	public static final String USER_GENDER_KEY = "user_gender";
	public static final String USER_KEY = "user";

	public static final String REGISTER_USERNAME_INVALID = "register_username_invalid";

	public static final int STATUS_ONE = 1;

	public static final int STATUS_ZERO = 0;
	public static final int STATUS_TWO = 2;

	// common ERR_CODES start
	public static final int ERR_NETWORK = -101;
	public static final int ERR_TIMEOUT = -102;
	public static final int ERR_SERVER = -103;

	public static final int ERR_CODE_10010 = 10010;
	public static final int ERR_CODE_10011 = 10011;
	public static final int ERR_CODE_10012 = 10012;
	public static final int ERR_CODE_10013 = 10013;

	public static final int ERR_CODE_20005 = 20005;

	public static final int ERR_CODE_20005_ALT = 20005;

	public static final int ERR_CODE_30002 = 30002;

	/**
	 * SDK Version
	 **/
	public static String SDK_VERSION_VALUE = "";
	public static int SCREEN_WIDTH_DEFAULT = 480;
	public static int SCREEN_HEIGHT_DEFAULT = 640;
	// 调整avatar大小
	public static int AVATAR_SIZE = 140;
	// 缓存文件夹
	public static String CACHE_DIR_NAME = "umeng_comm_cache";

	public static int PAGE_SIZE = 20;
	public static float DENSITY_THRESHOLD = 800;

	public static int IMAGE_MAX_WIDTH = 1024;
	public static int IMAGE_MAX_HEIGHT = 768;

	public static String LOGIN_UNUSED_A = "";
	public static String LOGIN_UNUSED_B = "";

	public static String LOGIN_UNUSED_C = "";

	public static String COMPONENT_NAME_KEY = "component_name";

	/**
	 * The trailing underscore keeps the joined name readable, e.g. "login_pre_" + "x" gives
	 * "login_pre_x".
	 */
	public static String LOGIN_PRE_PREFIX = "login_pre_";

}
