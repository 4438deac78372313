/*
 * Gathers the text the community client uses to talk to its HTTP API: relative endpoint paths,
 * request parameter names and the JSON field names read from responses. A request URL is
 * API_BASE_URL plus one path, joined by plain concatenation. Paths that end in a slash expect an
 * id to be appended. The only value not fixed in the source is the base URL, which is read from a
 * system property once, when the class is initialized, so setting that property later has no
 * effect.
 */
package com.umeng.comm.core.constants;

/**
 * Abstract with only static members, so it works as a namespace. Every field except API_BASE_URL
 * is a compile-time constant, which Java copies into each class that reads it, so changing a value
 * means recompiling those classes too.
 */
public abstract class ApiEndpoints {

	public static final String RECOMMENDED_FEED_PATH = "v1/user/recommended_feed";
	public static final String RECOMMENDED_TOPIC_USER_PATH = "v1/topic/recommended_user";

	// the request param definition
	public static final String APP_KEY_PARAM = "appkey";
	public static final String SOURCE_UID_PARAM = "source_uid";

	public static final String SOURCE_PARAM = "source";

	/**
	 * Key of a nested object; the keys from NAME_PARAM to ICON_PARAM go inside that object, not at
	 * the top level of the request.
	 */
	public static final String USER_INFO_PARAM = "user_info";

	// feild defined in user_info
	public static final String NAME_PARAM = "name";
	public static final String GENDER_PARAM = "gender";
	public static final String AGE_PARAM = "age";
	public static final String LEVEL_PARAM = "level";
	public static final String LEVEL_TITLE_PARAM = "leveltitle";
	public static final String ICON_URL_PARAM = "icon_url";
	public static final String ICON_PARAM = "icon";

	public static final String CUSTOM_PARAM = "custom";

	/**
	 * Differs from OPEN_UID_ALT_PARAM ("open_uid") only by the underscore; keys compare as exact
	 * strings, so the two never stand in for each other.
	 */
	public static final String OPEN_UID_PARAM = "openuid";

	public static final String OPEN_UID_ALT_PARAM = "open_uid";

	/**
	 * The trailing space separates prefix from value, e.g. "token " + "abc" gives "token abc";
	 * TOKEN_PARAM is the bare key without the space.
	 */
	public static final String TOKEN_PREFIX = "token ";
	public static final String TOKEN_PARAM = "token";

	public static final String UID_PARAM = "uid";

	public static final String STATUS_PARAM = "status";

	public static final String UNREAD_COUNT_PARAM = "unread_count";

	public static final String ANONYMOUS_PARAM = "anonymous";

	public static final String COUNT_PARAM = "count";
	public static final String START_PARAM = "start";

	/**
	 * Response error fields are spelled with an underscore, unlike the "errcode" key that
	 * MapRequestTask reads from WeChat token responses.
	 */
	public static final String ERR_CODE_PARAM = "err_code";
	public static final String ERR_MSG_PARAM = "err_msg";

	/**
	 * Ends with a slash and the paths below start without one, so plain concatenation joins them
	 * with exactly one slash, e.g. base + "v1/user/profile". The setting point.community.server
	 * (a system property, also ending with a slash) points it at another server.
	 */
	public static final String API_BASE_URL = System.getProperty("point.community.server",
			"http://api.community.example/");
	/**
	 * With the trailing slash an id can follow directly, e.g. USER_PATH + "42" gives "v1/user/42";
	 * FEED_PATH, TOPIC_PATH and TOPICS_PATH work the same way, while the other paths are used
	 * whole.
	 */
	public static final String USER_PATH = "v1/user/"; // 可以添加uid进行拼接
	public static final String USER_PROFILE_PATH = "v1/user/profile";
	// 用于获取该用户的mine feed
	public static final String USER_FEEDS_PATH = "v1/user/feeds";
	public static final String USER_TOPICS_PATH = "v1/user/topics";
	/**
	 * TOPICS_LIST_PATH differs from this path only by the trailing slash, so appending an id to
	 * the wrong one yields "v1/topics42" instead of "v1/topics/42".
	 */
	public static final String TOPICS_PATH = "v1/topics/";
	public static final String TOPIC_SEARCH_PATH = "v1/topic/search";
	public static final String FEED_SEARCH_PATH = "v1/feed/search";
	public static final String USER_SEARCH_PATH = "v1/user/search";
	public static final String USER_FOLLOWINGS_PATH = "v1/user/followings";
	public static final String USER_FOLLOW_PATH = "v1/user/follow";
	public static final String FEED_PATH = "v1/feed/"; // 可以添加id进行拼接操作
	public static final String FEED_LIKE_PATH = "v1/feed/like";
	public static final String TOPICS_LIST_PATH = "v1/topics";
	public static final String FEED_COMMENT_PATH = "v1/feed/comment";
	public static final String TOPIC_PATH = "v1/topic/"; // 可以添加id进行拼接
	public static final String TOPIC_FOCUS_PATH = "v1/topic/focus";
	public static final String USER_FANS_PATH = "v1/user/fans";
	public static final String USER_TIMELINE_PATH = "v1/user/timeline";
	public static final String TOPIC_FEEDS_PATH = "v1/topic/feeds";
	public static final String FEED_LOCATION_PATH = "v1/feed/location";
	public static final String SPAMMER_FEED_PATH = "v1/spammer/feed";
	public static final String FEED_FORWARD_PATH = "v1/feed/forward";
	public static final String USER_ICON_PATH = "v1/user/icon";
	public static final String RECOMMENDED_USER_PATH = "v1/user/recommended_user";
	/**
	 * Not to be confused with RECOMMENDED_TOPIC_USER_PATH at the top, which swaps both segments:
	 * "v1/topic/recommended_user".
	 */
	public static final String RECOMMENDED_TOPIC_PATH = "v1/user/recommended_topic";

	// 数据的请求参数
	public static final String DATA_PARAM = "data";
	public static final String ITEMS_PARAM = "items";
	public static final String DESCRIPTION_PARAM = "description";
	public static final String ID_PARAM = "id";
	public static final String REGISTERED_PARAM = "registered";
	public static final String CREATE_TIME_PARAM = "create_time";
	public static final String FEED_ID_PARAM = "feed_id";
	public static final String LIKE_ID_PARAM = "like_id";
	public static final String CONTENT_PARAM = "content";
	public static final String CID_PARAM = "cid";
	public static final String REPLY_UID_PARAM = "reply_uid";
	public static final String TOPIC_ID_PARAM = "topic_id";
	public static final String IS_FOCUSED_PARAM = "is_focused";
	public static final String KEYWORDS_PARAM = "keywords";

	// topic response's definition
	public static final String NAVIGATOR_PARAM = "navigator";

	public static final String FUID_PARAM = "fuid";
	public static final String ORIGIN_PARAM = "origin";

	// image size defined in the param
	public static final String MIDDLE_PARAM = "middle";
	public static final String THUMBNAIL_PARAM = "thumbnail";

	/**
	 * Sizes are kept as strings, so they drop into string keys and parameters without conversion.
	 */
	public static final String SIZE_240 = "240";
	public static final String SIZE_640 = "640";

	public static final String SIZE_360 = "360";
	public static final String SIZE_750 = "750";

	// key for imageUrl
	public static final String FORMAT_PARAM = "format";

	// common use field
	public static final String CREATOR_PARAM = "creator";

	public static final String IMAGE_URLS_PARAM = "image_urls";
	public static final String TARGET_ID_PARAM = "target_id";
	public static final String ATYPE_PARAM = "atype";

	public static final String HAS_FOLLOWED_PARAM = "has_followed";
	public static final String TOPIC_IDS_PARAM = "topic_ids";
	public static final String RELATED_USER_PARAM = "related_user";

	// Forward feed param
	public static final String ORIGIN_FEED_PARAM = "origin_feed";

	public static final String TYPE_PARAM = "type";
	public static final String LOCATION_PARAM = "location";
	public static final String GEO_POINT_PARAM = "geo_point";
	public static final String DEFAULT_PARAM = "default";
	public static final String PARENT_FEED_ID_PARAM = "parent_feed_id";
	public static final String PERMISSION_PARAM = "permission";

	public static final String LAT_PARAM = "lat";
	public static final String LNG_PARAM = "lng";
	public static final String ADDR_PARAM = "addr";

	// location param
	public static final String DISTANCE_PARAM = "distance";
	public static final String POINT_PARAM = "point";
	public static final String POIS_PARAM = "pois";

	// common field of feed
	public static final String TOPICS_PARAM = "topics";
	public static final String COMMENTS_PARAM = "comments";
	public static final String IS_TOP_PARAM = "is_top";
	public static final String LIKES_PARAM = "likes";
	public static final String FEED_COUNT_PARAM = "feed_count";
	public static final String FOLLOWING_COUNT_PARAM = "following_count";
	/**
	 * "fans_count" and FAN_COUNT_PARAM's "fan_count" differ by one letter and match different
	 * keys.
	 */
	public static final String FANS_COUNT_PARAM = "fans_count";
	public static final String FAN_COUNT_PARAM = "fan_count";
	public static final String RELATED_UIDS_PARAM = "related_uids";
	public static final String IMAGES_PARAM = "images";

	public static final String REPLY_USER_PARAM = "reply_user";

}
