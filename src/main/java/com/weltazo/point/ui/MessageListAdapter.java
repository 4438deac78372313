/*
 * Message list adapter that shows the activity's tip text only while the list is empty,
 * re-checking the count after every data change.
 */
package com.weltazo.point.ui;

import android.content.Context;
import android.view.View;

import com.weltazo.point.adapter.MessageAdapter;

import java.util.List;

class MessageListAdapter extends MessageAdapter {
	final MessegeActivity activity;

	MessageListAdapter(MessegeActivity activity, List objects, Context context) {
		super(objects, context);
		this.activity = activity;
	}

	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		if (getCount() == 0)
			this.activity.tipTextView.setVisibility(View.VISIBLE);
		else
			this.activity.tipTextView.setVisibility(View.GONE);
	}
}
