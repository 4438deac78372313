/*
 * Maps one user JSON object onto a Profile, copying id, nickname, picture URL, registration date
 * and care flag only when each is present and not JSON null.
 */
package com.weltazo.point.parser;

import com.weltazo.point.bean.Profile;

import org.json.JSONException;
import org.json.JSONObject;

public class UserParser extends JsonParser {

	@Override
	public Object parse(JSONObject node) throws JSONException {
		return parseUser(node);
	}

	public Profile parseUser(JSONObject node) throws JSONException {
		Profile user = new Profile();
		if (!node.isNull("id"))
			user.setId(node.getString("id"));

		if (!node.isNull("nickName"))
			user.setNickName(node.getString("nickName"));

		if (!node.isNull("userPicUrl"))
			user.setUserPicUrl(node.getString("userPicUrl"));
		
		if (!node.isNull("regDate"))
			user.setRegDate(node.getString("regDate"));
		
		// isCare is stored as given; unlike the status lists, nothing here overwrites it after
		// parsing.
		if (!node.isNull("isCare"))
			user.setIsCare(node.getString("isCare"));
		return user;
	}
}
