/*
 * Records an admire of one comment on the device, updates the row and sends the request in the
 * background. Admired ids are kept as a comma-terminated string in the "admire_comment_ids"
 * property, and an id already present only shows a tip. Otherwise the id is appended and saved
 * before the request starts, so it stays recorded even if the request fails later.
 */
package com.weltazo.point.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltazo.point.R;
import com.weltazo.point.bean.Item;
import com.weltazo.point.util.Navigator;

class CommentAdmireClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final Item comment;
    final TextView countView;
    final ImageView iconView;

    CommentAdmireClickListener(CommentAdapter adapter, Item comment, TextView countView,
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
            ids += comment.getId() + ",";
        } else {
            ids = comment.getId() + ",";
        }
        adapter.app.saveProperty("admire_comment_ids", ids);
        // When getAdmire is not a number, the count text stays as it was and the admire still goes
        // ahead.
        try {
            int count = Integer.parseInt(comment.getAdmire()) + 1;
            countView.setText(String.valueOf(count));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        new Thread(new CommentAdmireRunnable(this)).start();
        iconView.setImageResource(R.drawable.zan3_red);
    }
}
