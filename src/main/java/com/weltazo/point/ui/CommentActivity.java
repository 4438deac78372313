/*
 * Screen with one button that opens the app market through Navigator; the activity is its own
 * click listener.
 */
package com.weltazo.point.ui;

import android.os.Bundle;
import android.view.View;

import com.weltazo.point.R;
import com.weltazo.point.util.Navigator;

/**
 * 评论页面: invites the user to comment on the app; the button opens the app market.
 */
public class CommentActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_activity);
		// Only go_comment_btn is registered, so onClick needs no check of the view id.
		findViewById(R.id.go_comment_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Navigator.openMarket(this);
	}
}
