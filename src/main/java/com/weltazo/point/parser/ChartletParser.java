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
	 * Width, height and range keys are stored as strings here, with no numeric conversion or range
	 * check.
	 */
	public Template parseChartlet(JSONObject node) throws JSONException {
		String json = node.toString();
		
		Template chartlet = new Template();
		// Only keys present and non-null are copied, so a partial template leaves the other fields
		// unset.
		if (!node.isNull("id"))
			chartlet.setId(node.getString("id"));
		
		if (!node.isNull("pic_big_url"))
			chartlet.setSubtitle(node.getString("pic_big_url"));

		if (!node.isNull("pic_s_url"))
			chartlet.setAuthor(node.getString("pic_s_url"));

		if (!node.isNull("pic_big_width"))
			chartlet.setRatio(node.getString("pic_big_width"));

		if (!node.isNull("pic_big_height"))
			chartlet.setCount(node.getString("pic_big_height"));

		if (!node.isNull("margin_left_range"))
			chartlet.setScale(node.getString("margin_left_range"));

		if (!node.isNull("margin_top_range"))
			chartlet.setOffset(node.getString("margin_top_range"));

		if (!node.isNull("chartlet_width"))
			chartlet.setHeight(node.getString("chartlet_width"));

		if (!node.isNull("chartlet_height"))
			chartlet.setDepth(node.getString("chartlet_height"));

		if (!node.isNull("chartlet_margin_left_range"))
			chartlet.setDuration(node.getString("chartlet_margin_left_range"));

		if (!node.isNull("chartlet_margin_top_range"))
			chartlet.setWidth(node.getString("chartlet_margin_top_range"));

		// fontColor is stored as received, with no format validation.
		if (!node.isNull("fontColor"))
			chartlet.setColorHex(node.getString("fontColor"));

		if (!node.isNull("fontSize"))
			chartlet.setLineHeight(node.getString("fontSize"));

		if (!node.isNull("fontMaxLength"))
			chartlet.setSizes(node.getString("fontMaxLength"));

		if (!node.isNull("inputalert"))
			chartlet.setCaption(node.getString("inputalert"));

		if (!node.isNull("modeldesc"))
			chartlet.setNote(node.getString("modeldesc"));
		return chartlet;
	}
}
