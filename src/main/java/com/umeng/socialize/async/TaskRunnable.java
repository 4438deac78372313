/*
 * Background-thread half of a task run: calls doInBackground on the shared HandlerThread, then
 * posts the result to the main-looper handler inside a PostResultRunnable.
 */
package com.umeng.socialize.async;

import android.os.Handler;

class TaskRunnable implements Runnable{

    final BackgroundTask task;
    final Handler handler;

    TaskRunnable(BackgroundTask task, Handler handler){
        this.task = task;
        this.handler = handler;
    }

    @Override
    public void run() {
        Object result = task.doInBackground();
        handler.post(new PostResultRunnable(this, result));
    }
}
