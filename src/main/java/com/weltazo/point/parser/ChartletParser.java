/*
 * Maps one chartlet JSON object onto a Template, copying each key only when it is present and not
 * JSON null. Sizes, margin ranges and font settings are all stored as strings, so callers must
 * convert them before using them as numbers.
 */
package com.weltazo.point.parser;

import com.weltazo.point.bean.Template;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parser for a chartlet template.
 */
public class ChartletParser extends JsonParser {

	@Override
	public Object parse(JSONObject node) throws JSONException {
		return parseChartlet(node);
	}

	/**
	 * getString converts numeric JSON values to text, so a width given as 640 is stored as "640".
	 */
	public Template parseChartlet(JSONObject node) throws JSONException {
		Template chartlet = new Template();
		if (!node.isNull("id"))
			chartlet.setId(node.getString("id"));
		
		if (!node.isNull("pic_big_url"))
			chartlet.setBigPicUrl(node.getString("pic_big_url"));

		if (!node.isNull("pic_s_url"))
			chartlet.setSmallPicUrl(node.getString("pic_s_url"));

		// The big-picture dimensions and the chartlet dimensions come from separate keys and go to
		// separate fields; swapping the keys would raise no error.
		if (!node.isNull("pic_big_width"))
			chartlet.setBigPicWidth(node.getString("pic_big_width"));

		if (!node.isNull("pic_big_height"))
			chartlet.setBigPicHeight(node.getString("pic_big_height"));

		if (!node.isNull("margin_left_range"))
			chartlet.setMarginLeftRange(node.getString("margin_left_range"));

		if (!node.isNull("margin_top_range"))
			chartlet.setMarginTopRange(node.getString("margin_top_range"));

		if (!node.isNull("chartlet_width"))
			chartlet.setChartletWidth(node.getString("chartlet_width"));

		if (!node.isNull("chartlet_height"))
			chartlet.setChartletHeight(node.getString("chartlet_height"));

		if (!node.isNull("chartlet_margin_left_range"))
			chartlet.setChartletMarginLeftRange(node.getString("chartlet_margin_left_range"));

		if (!node.isNull("chartlet_margin_top_range"))
			chartlet.setChartletMarginTopRange(node.getString("chartlet_margin_top_range"));

		if (!node.isNull("fontColor"))
			chartlet.setFontColor(node.getString("fontColor"));

		if (!node.isNull("fontSize"))
			chartlet.setFontSize(node.getString("fontSize"));

		if (!node.isNull("fontMaxLength"))
			chartlet.setFontMaxLength(node.getString("fontMaxLength"));

		// The JSON key inputalert is all lower case while the setter is setInputAlert; the key
		// must match exactly as written.
		if (!node.isNull("inputalert"))
			chartlet.setInputAlert(node.getString("inputalert"));

		if (!node.isNull("modeldesc"))
			chartlet.setModelDesc(node.getString("modeldesc"));
		return chartlet;
	}
}
