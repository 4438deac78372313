/*
 * On a tap, opens MainPhotoHActivity on the left card of a PhotoListAdapter row. It passes the
 * adapter's whole card list, the card index 2r and the adapter's query.
 */
package com.weltazo.point.adapter;

import android.content.Intent;
import android.view.View;

import com.weltazo.point.ui.MainPhotoHActivity;

import java.io.Serializable;

class PhotoListLeftClickListener implements View.OnClickListener {
	final PhotoListAdapter adapter;
	final int position;

    public void onClick(View view) {
		Intent intent = new Intent(adapter.context, MainPhotoHActivity.class);
		// The cast requires the adapter's list to be Serializable, as an ArrayList is.
		intent.putExtra("list", (Serializable) adapter.items);
		intent.putExtra("position", position * 2);
		intent.putExtra("type", adapter.type);
		adapter.context.startActivity(intent);
	}

    PhotoListLeftClickListener( PhotoListAdapter adapter, int position )
	{
		this.adapter = adapter;
		this.position = position;
	}
}
