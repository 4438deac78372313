/*
 * Handles the action button of a comment popup, closing the popup first. If the user is logged in
 * and wrote the comment, it is removed from the list at once and deleted by a background request.
 * Anyone else causes a broadcast that asks for a reply to the comment.
 */
package com.weltazo.point.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.weltazo.point.bean.Item;
import com.weltazo.point.ui.NMainActivity;

class CommentDeleteClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final PopupWindow popup;
    final Item comment;

    CommentDeleteClickListener(CommentAdapter adapter, PopupWindow popup, Item comment) {
        this.adapter = adapter;
        this.popup = popup;
        this.comment = comment;
    }

    public void onClick(View view) {
        popup.dismiss();
        // 确定是否可以删除
        boolean canDelete = adapter.app.isLoggedIn()
                && comment.getUserId().equals(adapter.app.getLoginUser().getUserId());
        if (canDelete) {
            adapter.comments.remove(comment);
            adapter.notifyDataSetChanged();
            // 提交删除请求
            new Thread(new CommentDeleteRunnable(this)).start();
        } else {
            // 广播进行回复处理
            Intent intent = new Intent(NMainActivity.ACTION_DOWN);
            // putExtra with an Item requires Item to be Serializable or Parcelable.
            intent.putExtra("reply_info", comment);
            adapter.context.sendBroadcast(intent);
        }
    }
}
