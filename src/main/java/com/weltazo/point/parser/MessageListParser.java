/*
 * Parses a JSON array of message objects into user messages in array order; an empty array yields
 * an empty list, and a JSONException from any element aborts the whole list.
 */
package com.weltazo.point.parser;

import com.weltazo.point.bean.UserMessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class MessageListParser {

	public static ArrayList<UserMessage> parseMessages(JSONArray array)
			throws JSONException {
		int size = array.length();
		ArrayList<UserMessage> result = new ArrayList<UserMessage>();

		MessageParser parser = new MessageParser();
		for (int i = 0; i < size; i++) {
			UserMessage message = parser.parseMessage(array.getJSONObject(i));
			result.add(message);
		}
		return result;
	}
}
