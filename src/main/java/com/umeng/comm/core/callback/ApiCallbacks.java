/*
 * Groups the callback types that the request and location code report to. Callback is the base
 * start/success contract, and ResultCallback adapts it with an empty start hook. FeedCallback
 * fixes the result type to UResponse, while ProgressCallback stands apart as a separate progress
 * listener.
 */
package com.umeng.comm.core.callback;

import com.umeng.comm.core.net.UResponse;

/**
 * 定义了 网络请求相关的回调接口
 */
public abstract class ApiCallbacks {

    /**
     * 最基本的回调接口
     * 
     * 
     * @param <T> 返回给请求者的泛型
     */
    public static interface Callback<T> {
        /**
         * 请求准备时，触发此回调
         */
        void onStart();

        /**
         * 请求成功完成时，触发此回调
         * 
         * @param t 返回给请求者的泛型
         */
        void onSuccess(T t);
    }

    /**
     * 请求的回调。请求完成后，返回给请求者此泛型
     */
    public static abstract class ResultCallback<T> implements Callback<T> {
        /**
         * Left empty so subclasses only need to implement onSuccess, and calling onStart does
         * nothing.
         */
        @Override
        public void onStart() {
        }

    }

    /**
     * Binds the generic parameter to UResponse, so onSuccess receives the raw response object.
     */
    public static interface FeedCallback extends Callback<UResponse> {

    }

    /**
     * 表示请求的进度
     */
    public static interface ProgressCallback {
        void onProgress(int progress);
    }

}
