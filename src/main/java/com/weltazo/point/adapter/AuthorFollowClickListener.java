/*
 * Starts a follow or unfollow request for one author when the row's toggle is clicked.
 * ToggleButton flips its checked state before onClick runs, so isChecked gives the state the user
 * chose: checked means follow and unchecked means unfollow.
 */
package com.weltazo.point.adapter;

import android.view.View;

import com.weltazo.point.bean.Order;

class AuthorFollowClickListener implements View.OnClickListener {
    final AuthorAdapter adapter;
    final AuthorAdapter.AuthorViewHolder holder;
    final Order author;

    AuthorFollowClickListener(AuthorAdapter adapter, AuthorAdapter.AuthorViewHolder holder,Order author) {
        this.adapter = adapter;
        this.holder = holder;
        this.author = author;
    }

    public void onClick(View view) {
        // 提交关注请求, 禁用按钮防止重复提交
        if (holder.followButton.isChecked()) {
            holder.followButton.setEnabled(false);
            // The handler is built on the clicking thread, the UI thread, so its result handling
            // runs there and can touch views.
            AuthorFollowHandler handler = new AuthorFollowHandler(this);
            new Thread(new AuthorFollowTask(this, handler)).start();
        } else {
            holder.followButton.setEnabled(false);
            AuthorUnfollowHandler handler = new AuthorUnfollowHandler(this);
            new Thread(new AuthorUnfollowTask(this, handler)).start();
        }
    }
}
