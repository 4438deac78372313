/*
 * Parses a JSON array of chartlet objects into templates in array order; empty input gives an
 * empty list, and a non-object element aborts the whole list.
 */
package com.weltazo.point.parser;

import com.weltazo.point.bean.Template;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ChartletListParser {

	public static ArrayList<Template> parseChartlets(JSONArray array)
			throws JSONException {
		int size = array.length();
		ArrayList<Template> result = new ArrayList<Template>();

		ChartletParser parser = new ChartletParser();
		for (int i = 0; i < size; i++) {
			Template tpl = parser.parseChartlet(array.getJSONObject(i));
			result.add(tpl);
		}
		return result;
	}
}
