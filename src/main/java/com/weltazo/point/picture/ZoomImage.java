/*
 * An ImageView that feeds every touch to two detectors. The scale detector rewrites the image
 * matrix on each pinch step, and the gesture detector forwards taps to the one registered
 * listener. The tap listener is the only mutable state and may be null, in which case taps are
 * swallowed.
 */
package com.weltazo.point.picture;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Full-screen picture that zooms with a pinch, about the fingers' focus, and reports single taps
 * to a {@link PhotoViewer.OnViewTapListener}.
 */
public class ZoomImage extends ImageView {
	private PhotoViewer.OnViewTapListener tapListener;
	private final GestureDetector detector;
	private final ScaleGestureDetector scaleDetector;

	public ZoomImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// onSingleTapUp fires without waiting to rule out a double tap, so each tap of a
				// double tap is reported.
				if (tapListener != null)
					tapListener.onViewTap(ZoomImage.this, e.getX(), e.getY());
				return true;
			}
		});
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector d) {
				// the matrix the layout's scale type drew with, scaled on from there
				Matrix matrix = new Matrix(getImageMatrix());
				// The factor is relative to the previous scale event, so the steps compound:
				// factors 1.1 then 1.2 leave the picture at 1.32 times its starting size.
				matrix.postScale(d.getScaleFactor(), d.getScaleFactor(), d.getFocusX(), d.getFocusY());
				// Switching to MATRIX makes the view draw with the matrix set next, instead of one
				// computed from the old scale type.
				setScaleType(ScaleType.MATRIX);
				setImageMatrix(matrix);
				return true;
			}
		});
	}

	public void setOnTapListener(PhotoViewer.OnViewTapListener listener) {
		tapListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// every touch goes to both: a pinch zooms, a single tap (never one of a pinch) is reported
		scaleDetector.onTouchEvent(event);
		detector.onTouchEvent(event);
		// Returning true keeps the whole gesture coming to this view, from the first down onward;
		// super.onTouchEvent is never called.
		return true;
	}
}
