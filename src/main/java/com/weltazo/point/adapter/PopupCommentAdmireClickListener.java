/*
 * Runs the same admire flow as the row listener, but for the popup's admire control. The
 * comma-terminated "admire_comment_ids" property blocks a repeat with a tip. Otherwise the id is
 * appended and saved, the shown count goes up by one, the request runs on a new thread and the
 * icon turns red.
 */
package com.weltazo.point.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltazo.point.R;
import com.weltazo.point.bean.Item;
import com.weltazo.point.util.Navigator;

class PopupCommentAdmireClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final Item comment;
    final TextView countView;
    final ImageView iconView;

    PopupCommentAdmireClickListener(CommentAdapter adapter, Item comment, TextView countView,
            ImageView iconView) {
        this.adapter = adapter;
        this.comment = comment;
        this.countView = countView;
        this.iconView = iconView;
    }

    public void onClick(View view) {
        String ids = adapter.app.getProperty("admire_comment_ids");
        if (ids != null && !ids.equals("")) {
            // ids 以逗号分隔, 按完整 id 匹配
            if (("," + ids).contains("," + comment.getId() + ",")) {
                Navigator.showTip(adapter.context,adapter.context.getResources().getString(R.string.already_admired_comment));
                return;
            }
            // Appending keeps every entry comma-terminated: "12,34," plus id 5 gives "12,34,5,",
            // so the contains check above still matches whole ids.
            ids += comment.getId() + ",";
        } else {
            ids = comment.getId() + ",";
        }
        adapter.app.saveProperty("admire_comment_ids", ids);
        // A getAdmire that is not numeric leaves the count unchanged; the request and the icon
        // change still happen.
        try {
            // Only the text is bumped: an admire of "7" shows 8, and the comment's own value is
            // not changed here.
            int count = Integer.parseInt(comment.getAdmire()) + 1;
            countView.setText(String.valueOf(count));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        new Thread(new PopupCommentAdmireRunnable(this)).start();
        iconView.setImageResource(R.drawable.zan3_red);
    }
}
