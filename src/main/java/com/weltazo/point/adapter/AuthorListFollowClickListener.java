/*
 * Click handler for the follow toggle of an AuthorListAdapter row. It reads the toggle's checked
 * state: checked means follow, unchecked means unfollow. Each action runs its network task on a
 * new thread, with a matching handler that re-enables the toggle and shows the result. Those tasks
 * and handlers reach the adapter, the row's view holder and the Profile through this listener.
 */
package com.weltazo.point.adapter;

import android.view.View;

import com.weltazo.point.application.PointApplication;
import com.weltazo.point.bean.Profile;
import com.weltazo.point.util.Navigator;

class AuthorListFollowClickListener implements View.OnClickListener {
    final AuthorListAdapter adapter;
    final AuthorListAdapter.AuthorListViewHolder holder;
    final Profile author;

    AuthorListFollowClickListener(AuthorListAdapter adapter, AuthorListAdapter.AuthorListViewHolder holder,Profile author) {
        this.adapter = adapter;
        this.holder = holder;
        this.author = author;
    }

    /**
     * When not logged in, no request is sent. The login page opens with "carefans" instead.
     */
    public void onClick(View view) {
        if (!PointApplication.getInstance().isLoggedIn()) {
            Navigator.openLogin(adapter.context, "carefans");
        } else {
            // 提交关注请求, 禁用按钮防止重复提交
            if (holder.followToggle.isChecked()) {
                holder.followToggle.setEnabled(false);
                AuthorListFollowHandler handler = new AuthorListFollowHandler(this);
                new Thread(new AuthorListFollowTask(this, handler)).start();
            } else {
                holder.followToggle.setEnabled(false);
                AuthorListUnfollowHandler handler = new AuthorListUnfollowHandler(this);
                new Thread(new AuthorListUnfollowTask(this, handler)).start();
            }
        }
    }
}
