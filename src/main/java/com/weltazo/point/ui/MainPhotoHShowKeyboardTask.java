/*
 * A TimerTask that asks the InputMethodManager to show the soft keyboard for the activity's
 * commentInput. It is scheduled on a Timer, so it runs on the Timer's thread, not the UI thread.
 */
package com.weltazo.point.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class MainPhotoHShowKeyboardTask extends TimerTask {
    final MainPhotoHActivity activity;

    MainPhotoHShowKeyboardTask(MainPhotoHActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager inputManager = (InputMethodManager) activity.commentInput.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(activity.commentInput, 0);
    }
}
