/*
 * Parses a JSON array of user objects into profiles in array order; an empty array yields an empty
 * list, and a non-object element aborts with JSONException.
 */
package com.weltazo.point.parser;

import com.weltazo.point.bean.Profile;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class UserListParser {

	public static ArrayList<Profile> parseUsers(JSONArray array)
			throws JSONException {
		int size = array.length();
		ArrayList<Profile> result = new ArrayList<Profile>();

		UserParser parser = new UserParser();
		for (int i = 0; i < size; i++) {
			Profile author = parser.parseUser(array.getJSONObject(i));
			result.add(author);
		}
		return result;
	}
}
