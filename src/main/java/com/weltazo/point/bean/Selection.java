package com.weltazo.point.bean;

import java.io.Serializable;

/**
 * A photo kept in the favourites.
 */
public class Selection implements Serializable {
	private static final long serialVersionUID = 1L;

	private Card card;

	public Card getCard() {
		return card;
	}

	public void setCard(Card card) {
		this.card = card;
	}
}
