/*
 * Main-thread half of a task run: TaskRunnable posts it with the doInBackground result, and run
 * hands that result to the owning task's onPostExecute.
 */
package com.umeng.socialize.async;

class PostResultRunnable implements Runnable {

    final TaskRunnable taskRunnable;
    final Object result;

    PostResultRunnable(TaskRunnable taskRunnable, Object result) {
        this.taskRunnable = taskRunnable;
        this.result = result;
    }

    @Override
    public void run() {
        taskRunnable.task.onPostExecute(result);
    }
}
