/*
 * Reads the single id from a server reply that carries one.
 */
package com.umeng.comm.core.response;

import com.umeng.comm.core.net.UResponse;

import org.json.JSONObject;

/**
 * 此类的返回数据为id，比如分享feed返回的feedId, 发表评论返回的commentId
 * 
 */
public class IdResponse extends UResponse {
	public String id;

	public IdResponse(JSONObject json) {
		super(json);
	}

	@Override
	protected void onParsed() {
		// When jsonObject is null, id stays null rather than "".
		if (jsonObject != null) {
			// Holds whatever the id key returns, e.g. a comment id, or "" if the key is absent.
			id = jsonObject.optString("id");
		}
	}

}
