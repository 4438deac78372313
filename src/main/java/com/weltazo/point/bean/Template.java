package com.weltazo.point.bean;

import android.graphics.Color;

import com.weltazo.point.util.StringUtil;

import java.io.Serializable;

/**
 * A photo template (a Chartlet of the server); its sizes and positions are numbers in text.
 */
public class Template implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String bigPicUrl;
	private String smallPicUrl;
	private String bigPicWidth;
	private String bigPicHeight;
	private String marginLeftRange;
	private String marginTopRange;
	private String chartletWidth;
	private String chartletHeight;
	private String chartletMarginLeftRange;
	private String chartletMarginTopRange;
	private String fontColor;
	private String fontSize;
	private String fontMaxLength;
	private String inputAlert;
	private String modelDesc;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBigPicUrl() {
		return bigPicUrl;
	}

	public void setBigPicUrl(String bigPicUrl) {
		this.bigPicUrl = bigPicUrl;
	}

	public void setSmallPicUrl(String smallPicUrl) {
		this.smallPicUrl = smallPicUrl;
	}

	public void setBigPicWidth(String bigPicWidth) {
		this.bigPicWidth = bigPicWidth;
	}

	public String getBigPicHeight() {
		return bigPicHeight;
	}

	public void setBigPicHeight(String bigPicHeight) {
		this.bigPicHeight = bigPicHeight;
	}

	public void setMarginLeftRange(String marginLeftRange) {
		this.marginLeftRange = marginLeftRange;
	}

	public String getMarginTopRange() {
		return marginTopRange;
	}

	public void setMarginTopRange(String marginTopRange) {
		this.marginTopRange = marginTopRange;
	}

	public String getChartletWidth() {
		return chartletWidth;
	}

	public void setChartletWidth(String chartletWidth) {
		this.chartletWidth = chartletWidth;
	}

	public void setChartletHeight(String chartletHeight) {
		this.chartletHeight = chartletHeight;
	}

	public void setChartletMarginLeftRange(String chartletMarginLeftRange) {
		this.chartletMarginLeftRange = chartletMarginLeftRange;
	}

	public String getChartletMarginTopRange() {
		return chartletMarginTopRange;
	}

	public void setChartletMarginTopRange(String chartletMarginTopRange) {
		this.chartletMarginTopRange = chartletMarginTopRange;
	}

	public void setFontColor(String fontColor) {
		this.fontColor = fontColor;
	}

	public String getFontSize() {
		return fontSize;
	}

	public void setFontSize(String fontSize) {
		this.fontSize = fontSize;
	}

	public void setFontMaxLength(String fontMaxLength) {
		this.fontMaxLength = fontMaxLength;
	}

	public String getInputAlert() {
		return inputAlert;
	}

	public void setInputAlert(String inputAlert) {
		this.inputAlert = inputAlert;
	}

	public String getModelDesc() {
		return modelDesc;
	}

	public void setModelDesc(String modelDesc) {
		this.modelDesc = modelDesc;
	}

	/**
	 * A number held as text, 0 when missing.
	 */
	private static float number(String text) {
		return StringUtil.isEmpty(text) ? 0 : Float.parseFloat(text.trim());
	}

	/** pic_big_width: the template picture's width. */
	public float getBigPicWidthValue() {
		return number(bigPicWidth);
	}

	/** pic_big_height: the template picture's height. */
	public float getBigPicHeightValue() {
		return number(bigPicHeight);
	}

	/** margin_left_range: x of the caption in the picture. */
	public float getMarginLeftRangeValue() {
		return number(marginLeftRange);
	}

	/** margin_top_range: y of the caption's top in the picture. */
	public float getMarginTopRangeValue() {
		return number(marginTopRange);
	}

	/** chartlet_width: width of the photo slot. */
	public float getChartletWidthValue() {
		return number(chartletWidth);
	}

	/** chartlet_height: height of the photo slot. */
	public float getChartletHeightValue() {
		return number(chartletHeight);
	}

	/** chartlet_margin_left_range: x of the photo slot. */
	public float getChartletMarginLeftRangeValue() {
		return number(chartletMarginLeftRange);
	}

	/** chartlet_margin_top_range: y of the photo slot. */
	public float getChartletMarginTopRangeValue() {
		return number(chartletMarginTopRange);
	}

	/** fontSize: the caption's text size, one line high. */
	public float getFontSizeValue() {
		return number(fontSize);
	}

	/** fontColor, e.g. "#ffffff". */
	public int getFontColor() {
		return Color.parseColor(fontColor);
	}

	/** fontMaxLength: the most characters of each caption line, comma-separated. */
	public String[] parseFontMaxLengths() {
		return fontMaxLength.split(",");
	}

	/** The caption's length limit: the sum of its lines' limits. */
	public int sumFontMaxLengths() {
		int size = 0;
		for (String s : parseFontMaxLengths())
			size += Integer.parseInt(s.trim());
		return size;
	}

	/** Whether the template has a slot for the user's photo. */
	public boolean hasContent() {
		return getChartletWidthValue() > 0 && getChartletHeightValue() > 0;
	}
}
