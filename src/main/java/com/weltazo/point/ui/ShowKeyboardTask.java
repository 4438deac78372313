/*
 * TimerTask that asks the input method manager to show the soft keyboard for the main activity's
 * comment input when the timer fires.
 */
package com.weltazo.point.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {
    final NMainActivity activity;

    ShowKeyboardTask(NMainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        ((InputMethodManager) this.activity.commentInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.activity.commentInput, 0);
    }
}
