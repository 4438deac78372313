package com.weltazo.point.bean;

import java.util.ArrayList;

/**
 * A photo with its comments.
 */
public class Gallery {
	private ArrayList<Item> image;
	private Card card;

	public void setImage(ArrayList<Item> image) {
		this.image = image;
	}

	public void setCard(Card card) {
		this.card = card;
	}
}
