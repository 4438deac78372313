package com.weltazo.point.adapter;

import android.view.View;

import com.weltazo.point.application.PointApplication;
import com.weltazo.point.bean.Profile;
import com.weltazo.point.util.Navigator;

class PhotoFollowClickListener implements View.OnClickListener {
    final AuthorListAdapter adapter;
    final AuthorListAdapter.AuthorListViewHolder holder;
    final Profile photo;

    PhotoFollowClickListener(AuthorListAdapter adapter, AuthorListAdapter.AuthorListViewHolder holder,Profile photo) {
        this.adapter = adapter;
        this.holder = holder;
        this.photo = photo;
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
                PhotoFollowHandler handler = new PhotoFollowHandler(this);
                new Thread(new PhotoFollowTask(this, handler)).start();
            } else {
                holder.followToggle.setEnabled(false);
                PhotoUnfollowHandler handler = new PhotoUnfollowHandler(this);
                new Thread(new PhotoUnfollowTask(this, handler)).start();
            }
        }
    }
}
