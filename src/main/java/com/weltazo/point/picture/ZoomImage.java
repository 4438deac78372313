package com.weltazo.point.picture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Full-screen picture that reports single taps to a {@link PhotoViewer.OnViewTapListener}.
 */
public class ZoomImage extends ImageView {
	private PhotoViewer.OnViewTapListener tapListener;
	private final GestureDetector detector;

	public ZoomImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return tapListener != null;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				tapListener.onViewTap(ZoomImage.this, e.getX(), e.getY());
				return true;
			}
		});
	}

	public void setOnTapListener(PhotoViewer.OnViewTapListener listener) {
		tapListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return detector.onTouchEvent(event) || super.onTouchEvent(event);
	}
}
