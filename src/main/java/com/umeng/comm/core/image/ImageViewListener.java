/*
 * Default listener that puts a loaded bitmap into its ImageView only while the view's tag still
 * equals the URL it was built for, so a recycled list item never shows another item's image. The
 * start and failure callbacks do nothing.
 */
package com.umeng.comm.core.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.umeng.comm.core.image.ImageLoader.ImageLoadingListener;
import com.umeng.comm.core.utils.Logger;

class ImageViewListener implements ImageLoadingListener {
    final String uri;
    final ImageView imageView;
    final DisplayOptions options;
    final DefaultImageLoader loader;

    ImageViewListener(final DefaultImageLoader loader, final ImageView imageView, String uri,
            DisplayOptions options) {
        this.loader = loader;
        this.imageView = imageView;
        this.uri = uri;
        this.options = options;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (imageView == null) {
            Logger.d("", "### image view 为空");
            return;
        }
        // 设置图片的tag，实现了ListView的复用的列表图片的显示，增加了用户体验
        if (loader.isSameTag(imageView.getTag(), uri) && loadedImage != null) {
            imageView.setImageBitmap(loadedImage);
        } else if (loadedImage == null && loader.isSameTag(imageView.getTag(), uri)) {
            // 加载默认图片, 从缓存获取; a view that moved on to another address keeps its image
            int errorId = options.errorResId;
            // The error resource goes through the loader's memory cache, so repeated failures
            // decode it once.
            Bitmap errorBitmap = loader.loadResourceBitmap(errorId);
            imageView.setImageBitmap(errorBitmap);
        }
    }
}
