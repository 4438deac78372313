package com.weltazo.point.parser;

import com.weltazo.point.bean.Card;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parser for a single article.
 */
public class ArticleParser extends JsonParser {

	@Override
	public Object parse(JSONObject node) throws JSONException {
		return parseArticle(node);
	}

	/**
	 * Builds a Card from one article object; absent or null keys leave that Card field at its
	 * default.
	 */
	public Card parseArticle(JSONObject node) throws JSONException {
		Card card = new Card();
		// id becomes the name, which LoadTask passes to getPhotoComments to fetch images.
		if (!node.isNull("id"))
			card.setName(node.getString("id"));

		if (!node.isNull("title"))
			card.setTitle(node.getString("title"));

		if (!node.isNull("firstComments"))
			card.setCode(node.getString("firstComments"));

		if (!node.isNull("admireCount"))
			card.setCompany(node.getString("admireCount"));

		// pic_big_url becomes the phone field, and LoadTask downloads bitmaps from getPhone, so
		// this key drives image loading.
		if (!node.isNull("pic_big_url"))
			card.setPhone(node.getString("pic_big_url"));

		if (!node.isNull("pic_m_url"))
			card.setFax(node.getString("pic_m_url"));
		
		if (!node.isNull("pic_s_url"))
			card.setWebsite(node.getString("pic_s_url"));
		
		if (!node.isNull("createDateTime"))
			card.setAddress(node.getString("createDateTime"));

		if (!node.isNull("uId"))
			card.setCity(node.getString("uId"));

		if (!node.isNull("userName"))
			card.setZip(node.getString("userName"));

		if (!node.isNull("userPicUrl"))
			card.setRegion(node.getString("userPicUrl"));

		if (!node.isNull("shareAmount"))
			card.setEmail(node.getString("shareAmount"));

		if (!node.isNull("param"))
			card.setTag(node.getString("param"));

		if (!node.isNull("weburl_buy"))
			card.setNote(node.getString("weburl_buy"));
		
		if (!node.isNull("weburl_about"))
			card.setUrl(node.getString("weburl_about"));
		
		if (!node.isNull("android_url"))
			card.setAvatar(node.getString("android_url"));
		
		if (!node.isNull("author_tags"))
			card.setSignature(node.getString("author_tags"));

		return card;
	}
}
