/*
 * Callbacks for the start, progress, completion and failure of loading a card list.
 */
package com.weltazo.point.loader;

import com.weltazo.point.bean.Card;

import java.util.List;

public interface LoadListener {

	void onLoadStart();

	void onLoadProgress(int progress, List<Card> photos);

	void onLoadComplete();

	void onLoadError();
}
