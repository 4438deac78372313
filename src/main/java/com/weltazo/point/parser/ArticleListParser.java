/*
 * Parses a JSON array of article objects into cards in array order; an empty array gives an empty
 * list, and an element that is not an object aborts the whole list with JSONException.
 */
package com.weltazo.point.parser;

import com.weltazo.point.bean.Card;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ArticleListParser {

	public static ArrayList<Card> parseArticles(JSONArray array)
			throws JSONException {
		int size = array.length();
		ArrayList<Card> result = new ArrayList<Card>();

		ArticleParser parser = new ArticleParser();
		for (int i = 0; i < size; i++) {
			Card card = parser.parseArticle(array.getJSONObject(i));
			result.add(card);
		}
		return result;
	}
}
