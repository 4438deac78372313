/*
 * Maps one article JSON object onto a Card. Each known key is copied as a string only when it is
 * present and not JSON null, so missing keys leave the Card's defaults.
 */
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
	 * Values are read with getString, which turns numeric JSON values, such as a numeric
	 * admireCount, into their string form.
	 */
	public Card parseArticle(JSONObject node) throws JSONException {
		Card card = new Card();
		// The id is what LoadTask passes to getPhotoComments to fetch images.
		if (!node.isNull("id"))
			card.setId(node.getString("id"));

		if (!node.isNull("title"))
			card.setTitle(node.getString("title"));

		if (!node.isNull("firstComments"))
			card.setFirstComments(node.getString("firstComments"));

		if (!node.isNull("admireCount"))
			card.setAdmireCount(node.getString("admireCount"));

		// LoadTask downloads bitmaps from getBigPicUrl, so this key drives image loading.
		if (!node.isNull("pic_big_url"))
			card.setBigPicUrl(node.getString("pic_big_url"));

		// The three picture sizes come from separate keys, pic_big_url, pic_m_url and pic_s_url;
		// LoadTask uses only the big one.
		if (!node.isNull("pic_m_url"))
			card.setMiddlePicUrl(node.getString("pic_m_url"));
		
		if (!node.isNull("pic_s_url"))
			card.setSmallPicUrl(node.getString("pic_s_url"));
		
		if (!node.isNull("createDateTime"))
			card.setCreateDateTime(node.getString("createDateTime"));

		if (!node.isNull("uId"))
			card.setUserId(node.getString("uId"));

		if (!node.isNull("userName"))
			card.setUserName(node.getString("userName"));

		if (!node.isNull("userPicUrl"))
			card.setUserPicUrl(node.getString("userPicUrl"));

		if (!node.isNull("shareAmount"))
			card.setShareAmount(node.getString("shareAmount"));

		if (!node.isNull("param"))
			card.setParam(node.getString("param"));

		// The buy, about and Android links are stored as given; nothing here checks that they are
		// well-formed URLs.
		if (!node.isNull("weburl_buy"))
			card.setBuyUrl(node.getString("weburl_buy"));
		
		if (!node.isNull("weburl_about"))
			card.setAboutUrl(node.getString("weburl_about"));
		
		if (!node.isNull("android_url"))
			card.setAndroidUrl(node.getString("android_url"));
		
		if (!node.isNull("author_tags"))
			card.setAuthorTags(node.getString("author_tags"));

		return card;
	}
}
