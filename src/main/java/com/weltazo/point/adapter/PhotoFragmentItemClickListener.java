/*
 * On a tap, opens PicDetailActivity for the photo at the bound position in the
 * PhotoFragmentAdapter's list. It passes the big picture url and the photo itself.
 */
package com.weltazo.point.adapter;

import android.content.Intent;
import android.view.View;

import com.weltazo.point.ui.PicDetailActivity;

/**
 * Position is fixed at bind time.
 */
class PhotoFragmentItemClickListener implements View.OnClickListener {
	final PhotoFragmentAdapter adapter;
	final int position;

    public void onClick(View view) {
			Intent intent = new Intent(adapter.context, PicDetailActivity.class);
			// The photo is read from the list at click time, so the list must still hold an entry
			// at this position.
			intent.putExtra("picurl", adapter.photos.get(position).getBigPicUrl());
			intent.putExtra("mPhoto", adapter.photos.get(position));
			adapter.context.startActivity(intent);
	}

    PhotoFragmentItemClickListener( PhotoFragmentAdapter adapter, int position )
	{
		this.adapter = adapter;
		this.position = position;
	}
}
