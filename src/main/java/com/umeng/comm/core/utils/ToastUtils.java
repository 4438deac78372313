/*
 * Shows short toasts in two ways: from any thread, by posting to a main-looper Handler with
 * ResourceHelper's application Context, or directly on the calling thread with a given Context.
 */
package com.umeng.comm.core.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 在主线程显示提示，可在任意线程调用
 */
public final class ToastUtils {

    /**
     * Bound to the main looper when the class loads, so posted runnables always run on the UI
     * thread, whatever thread calls showToast.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void showToast(final String text) {
        // Null or empty text shows nothing and posts nothing.
        if (TextUtils.isEmpty(text))
            return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Requires ResourceHelper.init to have stored the application Context before this
                // runnable runs.
                Toast.makeText(ResourceHelper.appContext, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** 在当前线程 (主线程) 显示提示 */
    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
