/*
 * TimerTask that opens the soft keyboard on the main activity's comment input. showCommentInput
 * schedules it 300 ms after showing the popup; it runs on the Timer's thread and reads
 * commentInput at run time.
 */
package com.weltazo.point.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class NMainShowKeyboardTask extends TimerTask
{
    final NMainActivity activity;
    NMainShowKeyboardTask(NMainActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Flags 0 request the keyboard without SHOW_IMPLICIT or SHOW_FORCED. The service is looked up
     * from the input view's own context.
     */
    public void run() {
        InputMethodManager inputManager =                (InputMethodManager)activity.commentInput.getContext()                 .getSystemService(Context.INPUT_METHOD_SERVICE);                inputManager.showSoftInput(activity.commentInput, 0);
    }
}
