package com.weltazo.point.parser;

import com.weltazo.point.bean.Settings2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class MessageListParser {

	/**
	 * Parses in array order; one malformed element throws JSONException and discards the whole
	 * list.
	 */
	public static ArrayList<Settings2> parseMessages(JSONArray array)
			throws JSONException {
		int size = array.length();
		ArrayList<Settings2> result = new ArrayList<Settings2>();

		MessageParser parser = new MessageParser();
		for (int i = 0; i < size; i++) {
			Settings2 tpl = parser.parseMessage(array.getJSONObject(i));
			result.add(tpl);
		}
		return result;
	}
}
