/*
 * Click listener bound to one Item; a tap hands that item to the main activity's sendComment.
 */
package com.weltazo.point.ui;

import android.view.View;

import com.weltazo.point.bean.Item;

class ItemClickListener implements View.OnClickListener {

	final NMainActivity activity;
	final Item item;

	ItemClickListener(NMainActivity activity,Item item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		activity.sendComment(item);
	}
}
