/*
 * Maps one status JSON object onto an Order, copying each key only when it is present and not JSON
 * null; status is read as an int and the rest as strings.
 */
package com.weltazo.point.parser;

import com.weltazo.point.bean.Order;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parser for a single status entry.
 */
public class StatusParser extends JsonParser {

	@Override
	public Object parse(JSONObject node) throws JSONException {
		return parseStatus(node);
	}

	public Order parseStatus(JSONObject node) throws JSONException {
		Order order = new Order();
		
		
		// getInt accepts a number or a numeric string; any other value throws JSONException and
		// abandons the whole entry.
		if (!node.isNull("status"))
			order.setStatus(node.getInt("status"));
		
		if (!node.isNull("msg"))
			order.setMsg(node.getString("msg"));
		
		if (!node.isNull("id"))
			order.setId(node.getString("id"));
		
		if (!node.isNull("nickName"))
			order.setNickName(node.getString("nickName"));

		if (!node.isNull("description"))
			order.setDescription(node.getString("description"));

		if (!node.isNull("userPicUrl"))
			order.setUserPicUrl(node.getString("userPicUrl"));
		
		if (!node.isNull("admireAmount"))
			order.setAdmireAmount(node.getString("admireAmount"));
		
		// Both StatusListParser methods overwrite this isCare value after parsing.
		if (!node.isNull("isCare"))
			order.setIsCare(node.getString("isCare"));
		
		if (!node.isNull("tagprimes"))
			order.setTagPrimes(node.getString("tagprimes"));
		
		// bothCare stays unset when the key is missing, and parseUnmarked then copies that unset
		// value into isCare.
		if (!node.isNull("bothCare"))
			order.setBothCare(node.getString("bothCare"));
		
		return order;
	}
}
