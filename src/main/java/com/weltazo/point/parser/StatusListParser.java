package com.weltazo.point.parser;

import com.weltazo.point.bean.Order;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Parsers for lists of status entries.
 */
public class StatusListParser {

	/**
	 * Every entry gets isCare "1", replacing the value StatusParser stored there.
	 */
	public static ArrayList<Order> parseMarked(JSONArray array)
			throws JSONException {
		int size = array.length();
		ArrayList<Order> result = new ArrayList<Order>();

		StatusParser parser = new StatusParser();
		for (int i = 0; i < size; i++) {
			Order order = parser.parseStatus(array.getJSONObject(i));
			order.setIsCare("1"); // marked
			result.add(order);
		}
		return result;
	}
	/**
	 * isCare is overwritten with the bothCare value, even when bothCare was
	 * absent.
	 */
	public static ArrayList<Order> parseUnmarked(JSONArray array)
			throws JSONException {
		int size = array.length();
		ArrayList<Order> result = new ArrayList<Order>();
		StatusParser parser = new StatusParser();
		for (int i = 0; i < size; i++) {
			Order order = parser.parseStatus(array.getJSONObject(i));
			order.setIsCare(order.getBothCare());
			result.add(order);
		}
		return result;
	}
}
