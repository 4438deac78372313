/*
 * Caches decoded bitmaps in a memory LRU sized in kilobytes and keeps encoded image files in a
 * DiskLruCache. init must run once with a Context before getInstance returns anything, and later
 * init calls are ignored. get and put touch only memory. loadBitmap decodes from disk by the
 * task's cache key and size, and does not add its result to memory.
 */
package com.umeng.comm.core.image.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.util.LruCache;

import com.jakewharton.disklrucache.DiskLruCache;
import com.umeng.comm.core.image.DisplayTask;
import com.umeng.comm.core.image.decoder.BitmapDecoder;
import com.umeng.comm.core.utils.IoUtils;
import com.umeng.comm.core.utils.Logger;

import java.io.File;
import java.io.IOException;

/**
 * 图片的两级缓存：内存中按KB计的LRU缓存(最多可用内存的1/8)，磁盘上应用缓存目录下的 umeng_comm_cache。
 * init 之前 getInstance 返回 null。
 */
public class BitmapCache {

    /** 应用的 Context，由 SDK 初始化时设置，用于 init */
    public static Context appContext;
    private static BitmapCache instance;
    private final LruCache<String, Bitmap> memoryCache;
    private DiskLruCache diskCache;

    private BitmapCache(Context context) {
        // Capacity is in KB. E.g. a maxMemory of 64 MB is 65536 KB, and an eighth of that gives
        // 8192 KB.
        memoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Reports each bitmap in KB, so it is counted in the same unit as the capacity.
                return bitmap.getByteCount() / 1024;
            }
        };
        try {
            // Opens with version 1, one value per key and a 20 MB limit. If opening fails, the
            // error is logged and diskCache stays null, which getDiskCache then returns.
            diskCache = DiskLruCache.open(new File(context.getCacheDir(), "umeng_comm_cache"), 1, 1,
                    20 * 1024 * 1024);
        } catch (IOException e) {
            Logger.e("", "### 无法打开图片的磁盘缓存 " + e);
        }
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new BitmapCache(context);
        }
    }

    public static BitmapCache getInstance() {
        return instance;
    }

    public Bitmap get(String key) {
        return memoryCache.get(key);
    }

    /**
     * null 不放入缓存
     */
    public void put(String key, Bitmap bitmap) {
        // android.util.LruCache.put throws on a null value, so null bitmaps are skipped.
        if (bitmap != null) {
            memoryCache.put(key, bitmap);
        }
    }

    public DiskLruCache getDiskCache() {
        return diskCache;
    }

    /**
     * 从磁盘缓存解码请求的图片，按请求的尺寸缩小；没有缓存时返回 null
     */
    public Bitmap loadBitmap(final DisplayTask task) {
        Point size = task.getSize();
        return new BitmapDecoder() {
            @Override
            public Bitmap decode(BitmapFactory.Options options) {
                DiskLruCache.Snapshot snapshot = null;
                try {
                    snapshot = diskCache.get(task.cacheKey);
                    return snapshot == null ? null : BitmapFactory.decodeStream(
                            snapshot.getInputStream(0), null, options);
                } catch (IOException e) {
                    return null;
                } finally {
                    IoUtils.closeQuietly(snapshot);
                }
            }
        }.decodeBitmap(size.x, size.y, false, true);
    }
}
