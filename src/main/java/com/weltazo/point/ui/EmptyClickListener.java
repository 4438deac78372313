/*
 * Click listener whose onClick does nothing; it keeps the activity it was built with but never
 * reads it.
 */
package com.weltazo.point.ui;

import android.view.View;

class EmptyClickListener implements View.OnClickListener{

	@SuppressWarnings("unused")
	final OptionIntruduceActivity activity;
	EmptyClickListener(OptionIntruduceActivity activity)
	{
	  this.activity = activity;
	}
	@Override
	public void onClick(View v) {

	}
}
