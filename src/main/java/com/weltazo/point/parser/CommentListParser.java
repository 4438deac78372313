/*
 * Parses a JSON array of comment objects into items in array order; an empty array yields an empty
 * list, and a non-object element aborts with JSONException.
 */
package com.weltazo.point.parser;

import com.weltazo.point.bean.Item;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class CommentListParser {

	public static ArrayList<Item> parseComments(JSONArray array)
			throws JSONException {
		int size = array.length();
		ArrayList<Item> result = new ArrayList<Item>();

		CommentParser parser = new CommentParser();
		for (int i = 0; i < size; i++) {
			Item comment = parser.parseComment(array.getJSONObject(i));
			result.add(comment);
		}
		return result;
	}
}
