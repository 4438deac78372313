/*
 * ImageView that hands the loading of remote images to the shared DefaultImageLoader, passing
 * itself as the target. Its only constructor takes attributes, as layout inflation does.
 */
package com.umeng.comm.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.umeng.comm.core.image.DefaultImageLoader;
import com.umeng.comm.core.image.DisplayOptions;

/**
 * 显示网络图片的 ImageView，图片由 {@link DefaultImageLoader} 加载
 */
public class NetworkImageView extends ImageView {

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 加载并显示 url 的图片，加载中和失败时显示 options 的图片
     */
    public void display(String url, DisplayOptions options) {
        DefaultImageLoader.getInstance().display(url, this, options);
    }
}
