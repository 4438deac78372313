package com.weltazo.point.adapter;

import android.content.Intent;
import android.view.View;

import com.weltazo.point.bean.Card;
import com.weltazo.point.ui.PicDetailActivity;

import java.io.Serializable;

/**
 * Position is fixed at bind time. The photo at that index must be a Serializable Card, or the
 * casts throw.
 */
class PhotoItemClickListener implements View.OnClickListener {
	final PhotoAdapter adapter;
	final int position;

    public void onClick(View view) {
		Intent intent = new Intent(adapter.context, PicDetailActivity.class);
		// Both the picture URL and the whole card go to the detail screen.
		intent.putExtra("picurl", ((Card) adapter.photos.get(position)).getPhone());
		intent.putExtra("mPhoto", (Serializable) adapter.photos.get(position));
		adapter.context.startActivity(intent);
	}

    PhotoItemClickListener( PhotoAdapter adapter, int position )
	{
		this.adapter = adapter;
		this.position = position;
	}
}
