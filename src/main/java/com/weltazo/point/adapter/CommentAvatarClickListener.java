package com.weltazo.point.adapter;

import android.view.View;

import com.weltazo.point.bean.Item;
import com.weltazo.point.util.Navigator;

class CommentAvatarClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final Item comment;

    CommentAvatarClickListener(CommentAdapter adapter, Item comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    /**
     * Keyed by getUserId, the same value CommentDeleteClickListener compares with the login user
     * id.
     */
    public void onClick(View view) {
        // 打开个人信息页面
        Navigator.openPersonInfo(adapter.context, comment.getUserId());
    }
}
