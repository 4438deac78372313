/*
 * Thin static wrappers over platform calls that newer API levels added. The suppression annotation
 * silences lint for those calls. recreateCompat and setLayerTypeCompat do nothing below API 11,
 * and setUiOptionsCompat does nothing below API 14. The other methods forward the call unchanged,
 * with no version check.
 */
package com.weltazo.point.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;

import java.io.File;

@SuppressLint("NewApi")
public class CompatUtil {
  public static void overrideTransition(Activity activity, int in, int out) {
    activity.overridePendingTransition(in, out);
  }
  public static Bitmap getThumbnail(ContentResolver cr,long origId,int kind,BitmapFactory.Options options)
  {
    return MediaStore.Images.Thumbnails.getThumbnail(cr, origId, kind, options);
  }
  public static File getExternalCacheFolder(Context context)
  {
    return context.getExternalCacheDir();
  }
  public static void recreateCompat(Activity activity)
  {
    // Below API 11 the activity is left as it is, so callers must not rely on this call to refresh
    // it.
    if (Build.VERSION.SDK_INT >= 11){
      activity.recreate();
    }
  }
  public static void setLayerTypeCompat(View view,int style,Paint paint)
  {
    if (Build.VERSION.SDK_INT >= 11){
      view.setLayerType(style, paint);
    }
  }
  public static void setUiOptionsCompat(Window window,int flag)
  {
    if(Build.VERSION.SDK_INT >= 14){
      window.setUiOptions(flag);
    }
  }
}
