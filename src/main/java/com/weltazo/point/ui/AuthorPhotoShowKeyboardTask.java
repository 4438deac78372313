/*
 * Asks the input method to open the soft keyboard for AuthorPhotoActivity's comment input; as a
 * TimerTask it runs on the Timer's own thread once its delay has passed.
 */
package com.weltazo.point.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Timer task that asks the input method to show the keyboard for the comment input.
 */
class AuthorPhotoShowKeyboardTask extends TimerTask {
    final AuthorPhotoActivity activity;

    AuthorPhotoShowKeyboardTask(AuthorPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 显示键盘
        InputMethodManager inputManager = (InputMethodManager) activity.commentInput
                .getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        // Flag 0 sets neither SHOW_IMPLICIT nor SHOW_FORCED.
        inputManager.showSoftInput(activity.commentInput, 0);
    }
}
