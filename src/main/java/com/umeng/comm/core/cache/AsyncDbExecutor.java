/*
 * Runs ActiveAndroid queries on one background HandlerThread and hands their results back on the
 * main looper. queryList and querySingle wrap a From query in a task posted to the worker handler.
 * That task executes the query there and calls deliverList or deliverModel, which post a delivery
 * task to the main handler that calls the callback's onSuccess. Both handlers and the singleton
 * are static and shared by every caller, including operations that use postToWorker and
 * getMainHandler. Because one thread serves all posts, queued work runs one at a time in posting
 * order.
 */
package com.umeng.comm.core.cache;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import com.activeandroid.Model;
import com.activeandroid.query.From;
import com.umeng.comm.core.callback.ApiCallbacks.ResultCallback;

import java.util.List;

/**
 * 提供与ActiveAndroid相关的异步存取函数的封装， 这样所有存取操作都可以在非主线程中进行。
 * 
 */
public class AsyncDbExecutor {

    private static final HandlerThread workerThread = new HandlerThread(
            AsyncDbExecutor.class.getName(), Process.THREAD_PRIORITY_BACKGROUND);
    static {
        // The thread is started here because static initializers run in textual order, so it is
        // alive before workerHandler asks for its looper; getLooper returns null for a thread that
        // has not been started.
        workerThread.start();
    }

    static final Handler workerHandler = new Handler(workerThread.getLooper());
    static final Handler mainHandler = new Handler(Looper.getMainLooper());
    static AsyncDbExecutor instance = new AsyncDbExecutor();

    private AsyncDbExecutor() {
    }

    public static AsyncDbExecutor getInstance() {
        return instance;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public void postToWorker(Runnable runnable) {
        workerHandler.post(runnable);
    }

    /**
     * 根据query object获取model列表并使用回调返回结果
     * 
     * @param query
     * @param callback
     */
    public <T extends Model> void queryList(From query, final ResultCallback<List<T>> callback) {
        workerHandler.post(new QueryListTask(this, query, callback));
    }

    /**
     * 根据query object获取model并使用回调返回结果
     * 
     * @param query
     * @param callback
     */
    public <T extends Model> void querySingle(From query, final ResultCallback<T> callback) {
        workerHandler.post(new QuerySingleTask(this, query, callback));
    }

    /**
     * 在主线程中发送数据
     * 
     * @param result
     * @param callback
     */
    <T extends Model> void deliverModel(final T result, final ResultCallback<T> callback) {
        mainHandler.post(new DeliverModelTask(this, callback, result));
    }

    /**
     * 在主线程中发送数据
     * 
     * @param result
     * @param callback
     */
    <T extends Model> void deliverList(final List<T> result, final ResultCallback<List<T>> callback) {
        mainHandler.post(new DeliverListTask(this, callback, result));
    }
}
