/*
 * Extracts one string from the response under key "240"; without that key or a JSON object, text
 * stays empty.
 */
package com.umeng.comm.core.response;

import com.umeng.comm.core.net.UResponse;

import org.json.JSONObject;

public class TextResponse extends UResponse {

	public String text = "";

	public TextResponse(JSONObject json) {
		super(json);

	}

	@Override
	protected void onParsed() {
		if (jsonObject != null) {
			if (jsonObject.has("240")) {
				text = jsonObject.optString("240");
			}
		}
	}
}
