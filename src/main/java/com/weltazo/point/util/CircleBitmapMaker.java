/*
 * Crops a bitmap to a square and returns a new bitmap that keeps only a filled circle of it, with
 * transparent corners. A portrait or square input keeps its top square; a landscape input keeps
 * its horizontally centred square. The circle is drawn first, and the photo is then drawn with
 * SRC_IN, so the photo's pixels survive only where the circle is opaque.
 */
package com.weltazo.point.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

public class CircleBitmapMaker {

    public static Bitmap toCircle(Bitmap original) {
    	int w = original.getWidth();
    	int h = original.getHeight();
    	int width, height;
    	float roundPx;
    	float left,top,right,bottom,dstLeft,dstTop,dstRight,dstBottom;
    	// Example: 200x300 gives source and destination (0,0,200,200) with radius 100. 300x200
    	// gives left 50 and right 250, so source (50,0,250,200) maps onto (0,0,200,200).
    	if (w <= h) {
    	       top = 0;
               left = 0;
               right = w;
               bottom = w;
               
               height = w;
               width   = w;
               
               dstLeft = 0;
               dstTop = 0;
               dstRight = w;
               dstBottom = w;
               
               // Integer division happens before the float conversion, so a width of 201 gives a
               // radius of 100, not 100.5.
               roundPx = w/2;
            }else{
               top = 0;
               left = (w - h)/2;
               right = w-left;
               bottom = h;
               
               width   = h;
               height = h;

               dstLeft = 0;
               dstTop = 0;
               dstRight = h;
               dstBottom = h;
               
               roundPx = h/2;
            }
        // Width and height are equal in both branches, so the argument order does not change the
        // result.
        Bitmap rectBitmap = Bitmap.createBitmap(height, width, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(rectBitmap);
        Paint paint = new Paint();
        Rect src = new Rect((int)left, (int)top, (int)right, (int)bottom);
        Rect dst = new Rect((int)dstLeft, (int)dstTop, (int)dstRight, (int)dstBottom);
        RectF rect = new RectF(dst);
        paint.setAntiAlias(true);
        // Clears the canvas to fully transparent, which leaves the corners outside the circle
        // empty.
        canvas.drawARGB(0, 0, 0, 0);
        // Only the alpha of this colour matters, because SRC_IN keeps the photo's colours wherever
        // the circle is opaque.
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rect, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(original, src, dst, paint);

        return rectBitmap;
    }
}
