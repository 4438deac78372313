/*
 * On a tap, opens MainPhotoHActivity for the photo a notification refers to. It passes a query of
 * type 6, page 1, keyed by the message's photo id, together with an empty card list.
 */
package com.weltazo.point.adapter;

import android.content.Intent;
import android.view.View;

import com.weltazo.point.bean.Card;
import com.weltazo.point.bean.Query;
import com.weltazo.point.bean.UserMessage;
import com.weltazo.point.ui.MainPhotoHActivity;

import java.util.ArrayList;

class MessageImageClickListener implements View.OnClickListener {
	final MessageAdapter adapter;
	final UserMessage message;

	public void onClick(View view) {
		Query query = new Query();
		query.setType(6);
		query.setPage(1);
		query.setKeyword(message.getPhotoId());

		Intent intent = new Intent(adapter.context, MainPhotoHActivity.class);
		intent.putExtra("type", query);
		intent.putExtra("list", new ArrayList<Card>());
		adapter.context.startActivity(intent);
	}

	MessageImageClickListener( MessageAdapter adapter, UserMessage message )
	{
		this.adapter = adapter;
		this.message = message;
	}
}
