/*
 * On a tap, opens MainPhotoHActivity on the right card of a PhotoListAdapter row. It passes the
 * adapter's whole card list, the card index 2r+1 and the adapter's query.
 */
package com.weltazo.point.adapter;

import android.content.Intent;
import android.view.View;

import com.weltazo.point.ui.MainPhotoHActivity;

import java.io.Serializable;

class PhotoListRightClickListener implements View.OnClickListener {
	final PhotoListAdapter adapter;
	final int position;

    public void onClick(View v) {
		Intent intent = new Intent(adapter.context, MainPhotoHActivity.class);
		intent.putExtra("list", (Serializable) adapter.items);
		// Row 3 gives card index 7, the card just right of index 6.
		intent.putExtra("position", position * 2 + 1);
		intent.putExtra("type", adapter.type);
		adapter.context.startActivity(intent);
	}

    PhotoListRightClickListener( PhotoListAdapter adapter, int position )
	{
		this.adapter = adapter;
		this.position = position;
	}
}
