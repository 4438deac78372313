/*
 * Loads images into ImageViews: display looks the URL's cache key up in the memory BitmapCache
 * and, on a miss, queues a DisplayTask whose listener is called later. Dispatch goes through a
 * replaceable LoadScheduler, and submitTask runs each task on a fixed thread pool, where LoadTask
 * reads the cache, downloads network URLs into the disk cache or decodes local files, and falls
 * back to the error resource. The result is posted to a DeliveryHandler, which calls the listener,
 * serves equal waiting tasks and starts the next dispatch. The busy flag and both queues are
 * shared by these steps.
 */
package com.umeng.comm.core.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import com.jakewharton.disklrucache.DiskLruCache;
import com.umeng.comm.core.image.cache.BitmapCache;
import com.umeng.comm.core.image.scheduler.DefaultLoadScheduler;
import com.umeng.comm.core.image.scheduler.LoadScheduler;
import com.umeng.comm.core.net.io.StreamReader;
import com.umeng.comm.core.utils.IoUtils;
import com.umeng.comm.core.utils.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class DefaultImageLoader implements ImageLoader {

    /**
     * Created lazily by getInstance with a double null check around a class lock.
     */
    private static DefaultImageLoader instance;
    /**
     * Filled from DisplayOptions.getNotFoundOptions the first time display gets null options; that
     * preset stays null until DisplayOptions.initDefaults has run, so the lookup is retried while
     * it is still null.
     */
    private static DisplayOptions fallbackOptions = null;
    // 内存缓存的图片
    private BitmapCache cache = BitmapCache.getInstance();
    // 线程池的大小为可用的处理器的核数+1，即Runtime.getRuntime().availableProcessors()+1
    public ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(Runtime
            .getRuntime().availableProcessors() + 1);
    // 记录所有需要加载
    public List<DisplayTask> requestQueue = new LinkedList<DisplayTask>();
    /**
     * Holds tasks equal to one already in requestQueue, so they are answered with that task's
     * bitmap in deliverToWaiting.
     */
    public List<DisplayTask> pendingQueue = new LinkedList<DisplayTask>();
    /**
     * Set when work is handed to the scheduler and cleared by reset, clearQueue or onTaskFinished;
     * volatile because it is read and written from display calls and from the handler thread.
     */
    private volatile boolean busy = false;
    LoadScheduler scheduler;
    /**
     * Taken from the first ImageView passed to display; loadResourceBitmap decodes error and
     * placeholder images with it, so it needs at least one earlier display call.
     */
    Resources resources;
    private DisplayOptions defaultOptions;

    private DefaultImageLoader() {
        defaultOptions = new DisplayOptions();
        scheduler = new DefaultLoadScheduler(this);
    }

    public static DefaultImageLoader getInstance() {
        if (instance == null) {
            synchronized (DefaultImageLoader.class) {
                if (instance == null) {
                    instance = new DefaultImageLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public void display(String url, ImageView imageView) {
        display(url, imageView, defaultOptions);
    }

    @Override
    public void display(String url, ImageView imageView, DisplayOptions options) {
        // Null options fall back to the shared not-found preset.
        if (options == null) {
            // 加载备用提示图片
            if (fallbackOptions == null) {
                loadFallbackOptions();
            }
            options = fallbackOptions;
        }
        // The ImageViewListener only sets the bitmap while the view's tag still equals this URL.
        display(url, imageView, options,
                new ImageViewListener(this, imageView, url, options));
    }

    @Override
    public void display(String url, ImageView imageView, DisplayOptions options,
            ImageLoadingListener listener) {
        
        // Without a listener there is nowhere to deliver a result, so the view is left untouched.
        if (listener == null) {
            return;
        }

        if (resources == null && imageView != null) {
            resources = imageView.getResources();
        }
        // A resource id of 0 means no placeholder.
        if (options.loadingResId != 0 && imageView != null) {
            imageView.setImageResource(options.loadingResId);
        }
        listener.onLoadingStarted(url, imageView);
        // A missing view, an empty URL or the literal text "null" fails right after
        // onLoadingStarted, before any tag or queue change.
        if (imageView == null || TextUtils.isEmpty(url) || url.equals("null")) {
            listener.onLoadingFailed(url, imageView);
            return;
        }
        
        // The tag records which URL the view currently wants; listeners compare it before setting
        // a bitmap, so a recycled view ignores results for its old URL.
        imageView.setTag(url);
        DisplayTask task = new DisplayTask(url, imageView, options);
        ensureCacheReady();
        // A memory hit is delivered at once on the calling thread; a miss queues the task with its
        // listener.
        Bitmap bitmap = cache.get(task.cacheKey);
        if (bitmap == null) {
            task.setListener(listener);
            enqueue(task);
            return;
        }

        if (bitmap == null || bitmap.isRecycled() || listener == null) {
            return;
        }
        // Drops any queued task equal to this one (same live view, or same URL once a view is
        // gone), since the cached bitmap already answers it.
        requestQueue.remove(task);
        listener.onLoadingComplete(url, imageView, bitmap);
    }

    private void loadFallbackOptions() {
        fallbackOptions = DisplayOptions.getNotFoundOptions();
    }

    /**
     * 先从缓存中取资源图片，没有则解码资源并放入缓存
     */
    Bitmap loadResourceBitmap(int resId) {
        // The resource id as text is the cache key, e.g. id 17 becomes "17".
        String key = String.valueOf(resId);
        Bitmap bitmap = null;
        ensureCacheReady();
        bitmap = cache.get(key);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(resources, resId);
            ensureCacheReady();
            cache.put(key, bitmap);
        }
        return bitmap;
    }

    /**
     * Needs a non-null tag and a non-empty target, e.g. tag null or target "" gives false.
     */
    boolean isSameTag(Object viewTag, String targetTag) {
        return viewTag != null && !TextUtils.isEmpty(targetTag) && viewTag.equals(targetTag);
    }

    /**
     * When the queue reaches the scheduler's maximum, the oldest tasks are trimmed from the head;
     * a task equal to a queued one is also parked in pendingQueue; then remove-then-add moves it
     * to the tail. Example: [A(view1), B(view2)] plus A2(view1) gives pendingQueue [A2] and
     * requestQueue [B, A2].
     */
    private void enqueue(DisplayTask imageRequest) {

        if (requestQueue.size() >= scheduler.getMaxQueueSize()) {
            trimQueue();
        }

        if (requestQueue.contains(imageRequest)) {
            pendingQueue.add(imageRequest);
        }
        
        requestQueue.remove(imageRequest);
        requestQueue.add(imageRequest);

        if (!busy) {
            dispatchNext();
        }
    }

    /**
     * Core size is processors + 1, e.g. 4 cores give 5, so five running loads count as saturated.
     */
    private boolean isExecutorSaturated() {
        return executor.getActiveCount() >= executor.getCorePoolSize();
    }

    /**
     * E.g. 5 core threads with 3 active leaves 2.
     */
    public int getAvailableThreads() {
        return executor.getCorePoolSize() - executor.getActiveCount();
    }

    /**
     * Returns without setting busy when the pool is full or the queue is empty, so the next
     * enqueue or finished task tries again.
     */
    private void dispatchNext() {
        if (isExecutorSaturated() || requestQueue.size() == 0) {
            return;
        }
        busy = true;
        scheduler.schedule();
    }

    /**
     * 为了使用者有更多的灵活性，进行实现可配置
     */
    public void setScheduler(LoadScheduler scheduler) {
        this.scheduler = scheduler;
    }

    /**
     * 在线程池中加载图片
     */
    public void submitTask(DisplayTask imageRequest) {

        DeliveryHandler deliveryHandler = new DeliveryHandler(this, imageRequest);
        executor.execute(new LoadTask(deliveryHandler, imageRequest));
    }

    /**
     * 将图片存入文件缓存
     */
    private void saveToDiskCache(DisplayTask imageRequest) {
        try {
            ensureCacheReady();
            final DiskLruCache diskCache = cache.getDiskCache();
            DiskLruCache.Editor editor = null;
            editor = diskCache.edit(imageRequest.cacheKey);
            if (editor == null) {
                return;
            }
            OutputStream outputStream = editor.newOutputStream(0);
            boolean downloadSuccess = downloadTo(imageRequest.getUrl(), outputStream);
            if (downloadSuccess) {
                editor.commit();
                diskCache.flush();
            } else {
                editor.abort();
            }
            IoUtils.closeQuietly(outputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 下载图片
     */
    private boolean downloadTo(String url, OutputStream outputStream) {

        URL imageUrl = null;
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        HttpURLConnection urlConnection = null;
        try {
            imageUrl = new URL(url);
            urlConnection = (HttpURLConnection) imageUrl.openConnection();
            in = new BufferedInputStream(urlConnection.getInputStream(), 8 * 1024);
            out = new BufferedOutputStream(outputStream, 8 * 1024);
            byte[] buffer = new byte[4 * 1024];
            int length = 0;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            // 下载失败时返回false
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            IoUtils.closeQuietly(out);
            IoUtils.closeQuietly(in);
        }
        return false;
    }

    /**
     * Only clears busy; the queues are kept so resume can carry on.
     */
    @Override
    public void reset() {
        busy = false;
    }

    /**
     * Drops every queued and waiting task; their listeners are never called.
     */
    @Override
    public void clearQueue() {
        requestQueue.clear();
        pendingQueue.clear();
        busy = false;
    }

    public boolean isIdle() {
        return !busy;
    }

    /**
     * Runs on a pool thread and produces one bitmap per task, never handing null on unless the
     * error resource itself fails to decode.
     */
    class LoadTask implements Runnable {

        DisplayTask task;
        DeliveryHandler handler;

        public LoadTask(DeliveryHandler deliveryHandler, DisplayTask imageRequest) {
            task = imageRequest;
            handler = deliveryHandler;
        }

        @Override
        public void run() {

            ensureCacheReady();
            Bitmap bitmap = cache.loadBitmap(task);
            if (null == bitmap) {
                // 内存没有时，从磁盘读取
                String url = task.getUrl();
                // Non-network URLs are treated as local files and decoded at the task's target
                // size.
                if (StreamReader.isNetworkUrl(url)) {
                    saveToDiskCache(task);
                    ensureCacheReady();
                    bitmap = cache.loadBitmap(task);
                } else {
                    bitmap = FileBitmapLoader.getInstance().loadBitmap(url, task.getSize());
                }
            }
            // 如果加载失败，显示失败图片
            if (bitmap == null) {
                // On failure the error resource is decoded instead; that bitmap is then cached
                // under the task's key like any other result.
                int errorResId = task.options.errorResId;
                bitmap = loadResourceBitmap(errorResId);
            }
            // 保存到图片的内存缓存
            ensureCacheReady();
            cache.put(task.cacheKey, bitmap);
            // 通过HANDLER发送结果
            deliver(handler, bitmap);
        }

        /**
         * The bitmap travels in the message's obj field to handleMessage on the handler's thread.
         */
        private void deliver(Handler handler, Bitmap bitmap) {
            Message msg = handler.obtainMessage();
            msg.obj = bitmap;
            handler.sendMessage(msg);
        }

    }

    /**
     * Static with a weak reference to the loader, so queued messages do not keep the loader
     * reachable.
     */
    private static class DeliveryHandler extends Handler {

        private Reference<DefaultImageLoader> ownerRef;
        private final DisplayTask task;

        public DeliveryHandler(DefaultImageLoader imageLoader, DisplayTask imageRequest) {
            ownerRef = new WeakReference<DefaultImageLoader>(imageLoader);
            task = imageRequest;
        }

        @Override
        public void handleMessage(Message msg) {
            // 需要发送的消息与目的view进行绑定，
            // imageview放入队列的请求应该是下拉刷新得到的URL即显示列表中相应的图片
            // 而发送消息时目的view也可能已经复用了，用imageRequest绑定后，消息发送时已经对应原来的位置了
            Bitmap bitmap = (Bitmap) msg.obj;
            // The listener is called even when the view has been collected, in which case it gets
            // a null view.
            task.getListener().onLoadingComplete(task.getUrl(), task.viewRef.get(), bitmap);
            DefaultImageLoader imageLoader = ownerRef.get();
            if (imageLoader != null) {
                // 一个请求完成，则查看在还没加载的请求中是否有相应的请求，有的话，直接调用listener完成显示
                imageLoader.deliverToWaiting(task, bitmap);
                // 完成一个请求
                imageLoader.onTaskFinished();
            }
        }
    }

    /**
     * Every waiting task equal to the finished one gets the same bitmap and is removed, so none of
     * them loads again.
     */
    private void deliverToWaiting(DisplayTask task, Bitmap bitmap) {
        if (!pendingQueue.contains(task)) {
            return;
        }
        for (Iterator<DisplayTask> it = pendingQueue.iterator(); it.hasNext();) {
            DisplayTask r = it.next();
            if (task.equals(r)) {
                r.getListener().onLoadingComplete(task.getUrl(), task.viewRef.get(), bitmap);
                it.remove();
            }
        }
    }

    /**
     * Stops when the queue is empty or busy was cleared by reset or clearQueue; otherwise
     * dispatches again.
     */
    private void onTaskFinished() {
        // 开启下一轮调度
        if (requestQueue.size() <= 0 || !busy) {
            Logger.d("", "### 暂停加载器");
            busy = false;
        } else {
            dispatchNext();
        }
    }

    /**
     * Restarts dispatch only when not busy, so an active round is not started twice.
     */
    @Override
    public void resume() {
        if (isIdle()) {
            dispatchNext();
        }
    }

    /**
     * 裁剪队列，在队尾，应该只添加需要的请求，删除多余的，这样不仅可以快速显示
     * 而且可以在滑动列表时快速显示滑过的图片，方便用户
     */
    private void trimQueue() {
        // Removes from the head, the oldest requests, getTrimCount times.
        for (int i = 0; i < scheduler.getTrimCount(); i++) {
            requestQueue.remove(0);
        }
    }

    /**
     * The cache is taken at construction; if it was null then, it is initialised here once the
     * application context is known, otherwise it stays null and an error is logged.
     */
    private void ensureCacheReady() {
        // cache may be null if not yet initialized
        if (cache == null) {
            if (BitmapCache.appContext == null) {
                // 上下文还不存在
                Logger.e("", "###Application Context is null...");
            } else {
                BitmapCache.init(BitmapCache.appContext);
                cache = BitmapCache.getInstance();
            }
        }
    }
}
