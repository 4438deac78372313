/*
 * Binds one comment Item to a click listener, so a click calls replyToComment on the activity with
 * that exact comment instead of whichever is current.
 */
package com.weltazo.point.ui;

import android.view.View;

import com.weltazo.point.bean.Item;

    class MainPhotoHReplyClickListener implements View.OnClickListener {
        final MainPhotoHActivity activity;
		final Item reply;

        MainPhotoHReplyClickListener(MainPhotoHActivity activity, Item reply) {
            this.activity = activity;
			this.reply = reply;
		}

		@Override
		public void onClick(View v) {
			activity.replyToComment(reply);
		}
	};
