/*
 * Holds the tap callback that ZoomImage calls; a listener is registered through its
 * setOnTapListener.
 */
package com.weltazo.point.picture;

import android.view.View;

/**
 * Callbacks of the picture viewer ({@link ZoomImage}).
 */
public interface PhotoViewer {

	/** A single tap on the picture, at x, y in the view's coordinates. */
	interface OnViewTapListener {
		void onViewTap(View view, float x, float y);
	}
}
