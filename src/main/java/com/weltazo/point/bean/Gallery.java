package com.weltazo.point.bean;

import java.util.ArrayList;

/**
 * A photo with its comments.
 */
public class Gallery {
	private ArrayList<Item> comments;
	private Card card;

	public void setComments(ArrayList<Item> comments) {
		this.comments = comments;
	}

	public void setCard(Card card) {
		this.card = card;
	}
}
