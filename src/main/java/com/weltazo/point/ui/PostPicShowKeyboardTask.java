/*
 * Delayed keyboard opener for PostPicActivity, built with the activity and the EditText to open it
 * for, and run later by a java.util.Timer.
 */
package com.weltazo.point.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

/**
 * Opens the soft keyboard for the given input; as a TimerTask it runs on the Timer thread, not the
 * UI thread.
 */
class PostPicShowKeyboardTask extends TimerTask
{
	final PostPicActivity activity;
	final EditText input;
	PostPicShowKeyboardTask(PostPicActivity activity, EditText input)
	{
		this.activity = activity;
		this.input = input;
	}
	@Override
	public void run() {
		// The service comes from the activity's context, unlike NMainShowKeyboardTask, which uses
		// the input's context; flags 0 make a plain request.
		InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE); 	
		inputMethodManager.showSoftInput(input, 0);
	}
}
