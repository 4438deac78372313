/*
 * Parses a page of topics from items, tagging each with the navigator as its next page.
 */
package com.umeng.comm.core.response;

import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.request.parser.BeanParser;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取所有话题的返回数据
 */
public class TopicsResponse extends DataResponse<List<Topic>> {

	public TopicsResponse(JSONObject json) {
		super(json);
		data = new LinkedList<Topic>();
	}

	@Override
	protected void onParsed() {
		JSONArray array = jsonObject.optJSONArray("items");
		if (array == null) {
		    // A missing items array yields the immutable Collections.emptyList, while an empty
		    // array keeps the mutable LinkedList; data can be added to only in the latter case.
		    data = Collections.emptyList();
		} else {
		    String navigator = jsonObject.optString("navigator");
		    // A JSON null navigator arrives as the text "null" and is turned into null.
		    if("null".equals(navigator)){
		        navigator = null;
		    }
			for (int i = 0, length = array.length(); i < length; i++) {
				JSONObject item = array.optJSONObject(i);
				Topic topic = BeanParser.parseTopic(item);
                topic.nextPage = navigator;
				data.add(topic);
			}
		}
	}
}
