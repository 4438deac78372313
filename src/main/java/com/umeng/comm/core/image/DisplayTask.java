/*
 * Describes one image request: the URL, a weak reference to the target view, the options, a target
 * size and a cache key derived from the URL. Equality follows the view while both views are alive
 * and the URL otherwise, which is how the loader's queues recognise a repeat request for the same
 * view.
 */
package com.umeng.comm.core.image;

import android.graphics.Point;
import android.widget.ImageView;

import com.umeng.comm.core.image.ImageLoader.ImageLoadingListener;
import com.umeng.comm.core.image.utils.CacheKeyGenerator;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class DisplayTask {
    private String url = "";
    private Point size = null;
    private ImageLoadingListener listener = null;
    public boolean cancelled = false;
    public String cacheKey = "";
    /**
     * Weak so a queued task does not keep a discarded view alive.
     */
    public Reference<ImageView> viewRef;
    DisplayOptions options;

    public DisplayTask(String url, ImageView view, DisplayOptions options) {
        this.url = url;
        viewRef = new WeakReference<ImageView>(view);
        this.options = options;
        // computeSize reads the view directly, so the view must be non-null here; display rejects
        // null views before building a task.
        size = computeSize(viewRef.get(), options);
        cacheKey = CacheKeyGenerator.generate(url);
    }

    // 使用view的测量尺寸作为目标大小，未测量时使用options中的默认大小
    private Point computeSize(ImageView view, DisplayOptions options) {
        final int w = view.getMeasuredWidth();
        final int h = view.getMeasuredHeight();
        // An unmeasured view, e.g. 0 by 300, takes options.imageSize; a measured one, e.g. 480 by
        // 300, gives Point(480, 300).
        if (w == 0 || h == 0) {
            return options.imageSize;
        } else {
            return new Point(w, h);
        }
    }

    public String getUrl() {
        return url;
    }

    public Point getSize() {
        return size;
    }

    public ImageLoadingListener getListener() {
        return listener;
    }

    public void setListener(ImageLoadingListener listener) {
        this.listener = listener;
    }

    @Override
    public int hashCode() {
        // Follows equals: the live view's hash, or the URL's once the view is gone.
        ImageView view = (viewRef == null) ? null : viewRef.get();
        if (view != null) {
            return view.hashCode();
        }
        return (url == null) ? 0 : url.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        DisplayTask other = (DisplayTask) obj;
        // Two live views decide equality on their own; if either view is gone, the URLs are
        // compared, with two null URLs counting as equal.
        if (viewRef != null && other.viewRef != null && viewRef.get() != null
                && other.viewRef.get() != null) {
            return viewRef.get().equals(other.viewRef.get());
        } else {
            if (url == null) {
                if (other.url != null) {
                    return false;
                }
            } else if (!url.equals(other.url)) {
                return false;
            }
        }
        return true;
    }
}
