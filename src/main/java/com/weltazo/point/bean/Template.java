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
	private String subtitle;
	private String author;
	private String ratio;
	private String count;
	private String scale;
	private String offset;
	private String height;
	private String depth;
	private String duration;
	private String width;
	private String colorHex;
	private String lineHeight;
	private String sizes;
	private String caption;
	private String note;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setRatio(String ratio) {
		this.ratio = ratio;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setScale(String scale) {
		this.scale = scale;
	}

	public String getOffset() {
		return offset;
	}

	public void setOffset(String offset) {
		this.offset = offset;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setDepth(String depth) {
		this.depth = depth;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public void setColorHex(String colorHex) {
		this.colorHex = colorHex;
	}

	public String getLineHeight() {
		return lineHeight;
	}

	public void setLineHeight(String lineHeight) {
		this.lineHeight = lineHeight;
	}

	public void setSizes(String sizes) {
		this.sizes = sizes;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	/**
	 * A number held as text, 0 when missing.
	 */
	private static float number(String text) {
		return StringUtil.isEmpty(text) ? 0 : Float.parseFloat(text.trim());
	}

	/** pic_big_width: the template picture's width. */
	public float getRatioValue() {
		return number(ratio);
	}

	/** pic_big_height: the template picture's height. */
	public float getCountValue() {
		return number(count);
	}

	/** margin_left_range: x of the caption in the picture. */
	public float getScaleValue() {
		return number(scale);
	}

	/** margin_top_range: y of the caption's top in the picture. */
	public float getOffsetValue() {
		return number(offset);
	}

	/** chartlet_width: width of the photo slot. */
	public float getPosterWidthValue() {
		return number(height);
	}

	/** chartlet_height: height of the photo slot. */
	public float getDepthValue() {
		return number(depth);
	}

	/** chartlet_margin_left_range: x of the photo slot. */
	public float getDurationValue() {
		return number(duration);
	}

	/** chartlet_margin_top_range: y of the photo slot. */
	public float getWidthValue() {
		return number(width);
	}

	/** fontSize: the caption's text size, one line high. */
	public float getLineHeightValue() {
		return number(lineHeight);
	}

	/** fontColor, e.g. "#ffffff". */
	public int getColor() {
		return Color.parseColor(colorHex);
	}

	/** fontMaxLength: the most characters of each caption line, comma-separated. */
	public String[] parseSizes() {
		return sizes.split(",");
	}

	/** The caption's length limit: the sum of its lines' limits. */
	public int defaultSize() {
		int size = 0;
		for (String s : parseSizes())
			size += Integer.parseInt(s.trim());
		return size;
	}

	/** Whether the template has a slot for the user's photo. */
	public boolean hasContent() {
		return getPosterWidthValue() > 0 && getDepthValue() > 0;
	}
}
