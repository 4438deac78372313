/*
 * Base for single-object parsers; subclasses extend it raw, so their parse overrides return
 * Object.
 */
package com.weltazo.point.parser;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonParser<T> {
	
	protected String source = "";

	public void setSource(String source) {
		this.source = source;
	}

	public abstract T parse(JSONObject node) throws JSONException;
}
