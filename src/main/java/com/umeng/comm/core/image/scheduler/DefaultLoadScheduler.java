/*
 * Feeds the loader's request queue to its thread pool, newest first, never submitting more than
 * there are free threads.
 */
package com.umeng.comm.core.image.scheduler;

import com.umeng.comm.core.image.DefaultImageLoader;

/**
 * 默认的调度策略：最新的请求在队尾，先加载；每轮只提交空闲线程数个请求。队列满时只保留最新的10个请求。
 */
public class DefaultLoadScheduler implements LoadScheduler {

    private DefaultImageLoader loader;

    public DefaultLoadScheduler(DefaultImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void schedule() {
        int count = Math.min(loader.getAvailableThreads(), loader.requestQueue.size());
        for (int i = 0; i < count; i++) {
            // E.g. 3 free threads and 5 queued: the 3 newest are submitted and the 2 oldest wait
            // for the next round.
            loader.submitTask(loader.requestQueue.remove(loader.requestQueue.size() - 1));
        }
    }

    @Override
    public int getMaxQueueSize() {
        return 30;
    }

    @Override
    public int getTrimCount() {
        return 20;
    }
}
