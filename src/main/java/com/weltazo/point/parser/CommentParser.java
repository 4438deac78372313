/*
 * Maps one comment JSON object onto an Item, copying each key only when it is present and not JSON
 * null.
 */
package com.weltazo.point.parser;

import com.weltazo.point.bean.Item;
import com.weltazo.point.util.TextCodec;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentParser extends JsonParser {

	@Override
	public Object parse(JSONObject node) throws JSONException {
		return parseComment(node);
	}

	public Item parseComment(JSONObject node) throws JSONException {
		Item item = new Item();
		if (!node.isNull("id"))
			item.setId(node.getString("id"));

		if (!node.isNull("uId"))
			item.setUserId(node.getString("uId"));

		// Only userName and comment pass through TextCodec.decode; every other field, including
		// userPicUrl, is stored exactly as read.
		if (!node.isNull("userName"))
			item.setUserName(TextCodec.decode(node.getString("userName")));
		
		if (!node.isNull("userPicUrl"))
			item.setUserPicUrl(node.getString("userPicUrl"));
		
		if (!node.isNull("comment"))
			item.setComment(TextCodec.decode(node.getString("comment")));
		
		// The flags isTop, isGood and isSystemUser are kept as strings, not booleans, so
		// comparisons must use the string value.
		if (!node.isNull("isTop"))
			item.setIsTop(node.getString("isTop"));
		
		if (!node.isNull("isGood"))
			item.setIsGood(node.getString("isGood"));
		
		if (!node.isNull("admire"))
			item.setAdmire(node.getString("admire"));
		
		if (!node.isNull("dateTime"))
			item.setDateTime(node.getString("dateTime"));
		
		if (!node.isNull("isSystemUser"))
			item.setIsSystemUser(node.getString("isSystemUser"));
		return item;
	}
}
