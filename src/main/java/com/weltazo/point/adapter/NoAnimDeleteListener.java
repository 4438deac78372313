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
class NoAnimDeleteListener implements View.OnClickListener {
    final CommentWithoutAnimAdapter adapter;
    final PopupWindow menu;
    final Item comment;

    NoAnimDeleteListener(CommentWithoutAnimAdapter adapter, PopupWindow menu,
                         Item comment) {
        this.adapter = adapter;
        this.menu = menu;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // The menu closes first in either branch.
        menu.dismiss();
        if (adapter.application.isLoggedIn()
                && comment.getUserId().equals(
                adapter.application.getLoginUser().getUserId())) {
            // The row is removed before the server delete runs on its own thread; a failed delete
            // does not restore it.
            adapter.comments.remove(comment);
            adapter.notifyDataSetChanged();
            new Thread(new NoAnimDeleteTask(this)).start();
        } else {
            Intent intent = new Intent(NMainActivity.ACTION_DOWN);
            intent.putExtra("reply_info", comment);
            adapter.context.sendBroadcast(intent);
        }
    }
}
