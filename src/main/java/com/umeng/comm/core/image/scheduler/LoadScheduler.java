package com.umeng.comm.core.image.scheduler;

/**
 * 图片加载的调度策略：从请求队列中选出要加载的请求，并决定队列的裁剪。
 */
public interface LoadScheduler {

    /**
     * 从请求队列中取出请求，提交到加载线程池
     */
    public void schedule();

    /**
     * 请求队列的最大长度，达到时裁剪队列
     */
    public int getMaxQueueSize();

    /**
     * 裁剪时从队首删除的请求数
     */
    public int getTrimCount();
}
