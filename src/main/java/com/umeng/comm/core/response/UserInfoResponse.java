/*
 * Adds profile counters and follow state to a parsed user: data comes from parseUser, the counts
 * default to 0 and hasFollowed to false when their keys are missing.
 */
package com.umeng.comm.core.response;

import org.json.JSONObject;

public class UserInfoResponse extends UserResponse {

	public int fansCount;
	public int followingCount;
	public int feedCount;
	public boolean hasFollowed;

	public UserInfoResponse(JSONObject json) {
		super(json);
	}

	@Override
	public void onParsed() {
		// 解析用户信息
		data = parseUser(jsonObject);
		feedCount = jsonObject.optInt("feed_count");
		followingCount = jsonObject.optInt("following_count");
		fansCount = jsonObject.optInt("fans_count");
		hasFollowed = jsonObject.optBoolean("has_followed");
	}
}
