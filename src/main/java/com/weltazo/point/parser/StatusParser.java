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

	/**
	 * Absent or null keys leave that Order setter uncalled.
	 */
	public Order parseStatus(JSONObject node) throws JSONException {
		Order order = new Order();
		
		
		// status is read with getInt; a non-numeric value throws JSONException and aborts the
		// entry.
		if (!node.isNull("status"))
			order.setStatus(node.getInt("status"));
		
		if (!node.isNull("msg"))
			order.setOrderNo(node.getString("msg"));
		
		if (!node.isNull("id"))
			order.setCustomerName(node.getString("id"));
		
		if (!node.isNull("nickName"))
			order.setPhone(node.getString("nickName"));

		if (!node.isNull("description"))
			order.setAddress(node.getString("description"));

		if (!node.isNull("userPicUrl"))
			order.setAmount(node.getString("userPicUrl"));
		
		if (!node.isNull("admireAmount"))
			order.setNote(node.getString("admireAmount"));
		
		// Both StatusListParser methods overwrite this createdAt value after parsing.
		if (!node.isNull("isCare"))
			order.setCreatedAt(node.getString("isCare"));
		
		if (!node.isNull("tagprimes"))
			order.setPaidAt(node.getString("tagprimes"));
		
		if (!node.isNull("bothCare"))
			order.setShippedAt(node.getString("bothCare"));
		
		return order;
	}
}
