/*
 * An ImageView that draws itself with rounded corners. Each draw renders the normal image into an
 * off-screen bitmap, cuts a wedge from every corner with an erasing paint, and then copies the
 * bitmap onto the real canvas. The corner radii come from XML attributes, or from a default scaled
 * by screen density when the view is built in code. Every touch event also asks the parent not to
 * intercept, so gestures on the image stay with it.
 */
package com.weltazo.point.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.weltazo.point.R;

public class RoundImageView extends ImageView {
    /**
     * The default of 10 is used in pixels when attributes are given but not set, and scaled by
     * density only for views made in code.
     */
    private int cornerRadiusX = 10;
    private int cornerRadiusY = 10;
    private Paint fillPaint;
    private Paint bitmapPaint;

    public RoundImageView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Each radius attribute that is not set keeps the 10 px default.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.s);
            cornerRadiusX = a.getDimensionPixelSize(R.styleable.s_cornerRadiusX, cornerRadiusX);
            cornerRadiusY = a.getDimensionPixelSize(R.styleable.s_cornerRadiusY, cornerRadiusY);
        } else {
            final float density = context.getResources().getDisplayMetrics().density;
            // The int is multiplied by a float and truncated: at density 1.5 a radius of 10
            // becomes 15.
            cornerRadiusX *= density;
            cornerRadiusY *= density;
        }

        fillPaint = new Paint();
        fillPaint.setColor(Color.WHITE);
        fillPaint.setAntiAlias(true);
        // With DST_OUT, whatever this paint covers removes the destination's alpha, so the wedges
        // become transparent; the colour itself does not show.
        fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        bitmapPaint = new Paint();
        // A plain paint with no transfer mode, so the finished bitmap, holes included, is drawn
        // over the canvas.
        bitmapPaint.setXfermode(null);
    }

    @Override
    public void draw(Canvas canvas) {
        // A view of no width or height has nothing to draw, and no bitmap can be made for it.
        if (getWidth() == 0 || getHeight() == 0)
            return;
        // Create an off-screen bitmap and its canvas
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
        // The bitmap needs an alpha channel for the cut corners to stay transparent. It is
        // allocated on every draw.
        Canvas bitmapCanvas = new Canvas(bitmap);

        // Let the view draw itself into our canvas
        super.draw(bitmapCanvas);

        // Draw our corner wedges on top
        drawTopLeftCorner(bitmapCanvas);
        drawTopRightCorner(bitmapCanvas);
        drawBottomLeftCorner(bitmapCanvas);
        drawBottomRightCorner(bitmapCanvas);

        // Draw the result on the actual canvas
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);

        // Release our bitmap
        bitmap.recycle();
    }

    /**
     * The wedge runs from (0, ry) to the corner, out to (rx, 0), then back along the
     * quarter-ellipse, and encloses only the area outside the curve; for radii of 10 it lies
     * inside the top-left 10 by 10 square.
     */
    private void drawTopLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, cornerRadiusY);
        path.lineTo(0, 0);
        path.lineTo(cornerRadiusX, 0);
        // The ellipse's top point is at -90 degrees, and a sweep of -90 runs counter-clockwise to
        // its left point (0, ry), which close() then joins.
        path.arcTo(new RectF(0, 0, cornerRadiusX * 2, cornerRadiusY * 2), -90, -90);
        path.close();
        canvas.drawPath(path, fillPaint);
    }

    /**
     * The same wedge mirrored to the bottom: the arc runs from the ellipse's bottom point at 90
     * degrees to its left point at 180.
     */
    private void drawBottomLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, getHeight() - cornerRadiusY);
        path.lineTo(0, getHeight());
        path.lineTo(cornerRadiusX, getHeight());
        path.arcTo(new RectF(0, getHeight() - cornerRadiusY * 2, 0 + cornerRadiusX * 2, getHeight()), 90, 90);
        path.close();
        canvas.drawPath(path, fillPaint);
    }

    /**
     * The arc starts at the right point, 0 degrees, and sweeps to the bottom point at 90, ending
     * where the path began.
     */
    private void drawBottomRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth() - cornerRadiusX, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - cornerRadiusY);
        path.arcTo(new RectF(
                getWidth() - cornerRadiusX * 2, getHeight() - cornerRadiusY * 2,
                getWidth(), getHeight()), 0, 90);
        path.close();
        canvas.drawPath(path, fillPaint);
    }

    /**
     * The arc starts at the top point, -90 degrees, and sweeps clockwise to the right point at 0,
     * meeting the path's start at (width, ry).
     */
    private void drawTopRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth(), cornerRadiusY);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - cornerRadiusX, 0);
        path.arcTo(new RectF(
                getWidth() - cornerRadiusX * 2, 0,
                getWidth(), 0 + cornerRadiusY * 2), -90, 90);
        path.close();
        canvas.drawPath(path, fillPaint);
    }

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
        Log.d("viewpager", "round imageView的dispatch事件");
        // Asked on every event, so a scrolling parent such as a pager cannot take over a gesture
        // that starts on the image; the view must have a parent here.
        getParent().requestDisallowInterceptTouchEvent(true);//阻断父层view的touch事件
		return super.dispatchTouchEvent(event);
	}

}
