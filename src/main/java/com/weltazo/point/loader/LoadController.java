/*
 * Holds a card list and an optional listener, and forwards start, progress and completion events
 * to it; each notify call is skipped while no listener is set.
 */
package com.weltazo.point.loader;

import com.weltazo.point.bean.Card;

import java.util.List;

public class LoadController {

	private List<Card> items;

	private LoadListener listener;

	void notifyStart() {
		if (listener != null) {
			listener.onLoadStart();
		}
	}

	void notifyProgress(int progress) {
		if (listener != null) {
			// Each update passes the whole stored list, not only the newest card.
			listener.onLoadProgress(progress, items);
		}
	}

	void notifyComplete() {
		if (listener != null) {
			listener.onLoadComplete();
		}
	}

	public List<Card> getItems() {
		return items;
	}

	public void setItems(List<Card> items) {
		this.items = items;
	}

	public LoadListener getListener() {
		return listener;
	}

	public void setListener(LoadListener listener) {
		this.listener = listener;
	}
}
