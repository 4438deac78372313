/*
 * Opens the profile page of the comment's author, keyed by getUserId of the comment captured when
 * the listener was built.
 */
package com.weltazo.point.adapter;

import android.view.View;

import com.weltazo.point.bean.Item;
import com.weltazo.point.util.Navigator;

 class CommentProfileClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final Item comment;

    CommentProfileClickListener(CommentAdapter adapter, Item comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    /**
     * Same target as the avatar listener: the profile keyed by getUserId.
     */
    public void onClick(View view) {
        Navigator.openPersonInfo(adapter.context, comment.getUserId());
    }
}
