/*
 * Timer task that asks the input method manager, taken from the comment field's own context, to
 * show the soft keyboard for that field with no flags.
 */
package com.weltazo.point.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTimerTask extends TimerTask
{
	final ShowInputClickListener listener;
	ShowKeyboardTimerTask(ShowInputClickListener listener)
	{
		this.listener = listener;
	}
	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) listener.activity.commentEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE); 	
		imm.showSoftInput(listener.activity.commentEditText, 0);
	}

}
