/*
 * Contract for loading images into views: the display overloads add options and then a listener,
 * while reset, clearQueue and resume pause, empty and restart loading.
 */
package com.umeng.comm.core.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public interface ImageLoader {

    /**
     * 加载imageview图像
     */
    public void display(String url, ImageView imageView);

    /**
     * 加载imageview图像
     */
    public void display(String url, ImageView imageView, DisplayOptions options);

    /**
     * 加载imageview图像
     */
    public void display(String url, ImageView imageView, DisplayOptions options,
            ImageLoadingListener listener);

    /**
     * DefaultImageLoader calls onLoadingStarted first on each display, then onLoadingFailed at
     * once for a missing view or URL, or onLoadingComplete from the cache or later from the
     * handler; a failed load reaches onLoadingComplete with the error image.
     */
    public interface ImageLoadingListener {
        public void onLoadingStarted(String imageUri, View view);

        public void onLoadingFailed(String imageUri, View view);

        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);
    }

    /**
     * 暂停图片加载
     */
    public void reset();

    /**
     * 清除图片下载队列
     */
    public void clearQueue();

    /**
     * 继续加载图片
     */
    public void resume();

}
