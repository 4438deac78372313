package com.weltazo.point.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.weltazo.point.bean.Item;
import com.weltazo.point.ui.NMainActivity;

/**
 * Menu action on a comment. It deletes the comment when the logged-in user's id matches its
 * user id; otherwise it broadcasts the comment under reply_info.
 */
class CommentDeleteListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final PopupWindow menu;
    final Item comment;

    CommentDeleteListener(CommentAdapter adapter, PopupWindow menu, Item comment) {
        this.adapter = adapter;
        this.menu = menu;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // The menu closes first in either branch.
        menu.dismiss();
        if (adapter.app.isLoggedIn()
                && comment.getUserId().equals(
                adapter.app.getLoginUser().getUserId())) {
            // The row is removed at once. The server delete runs afterwards on its own thread, and
            // a failure there does not put the row back.
            adapter.comments.remove(comment);
            adapter.notifyDataSetChanged();
            new Thread(new CommentDeleteTask(this)).start();
        } else {
            Intent intent = new Intent(NMainActivity.ACTION_DOWN);
            intent.putExtra("reply_info", comment);
            adapter.context.sendBroadcast(intent);
        }
    }
}
