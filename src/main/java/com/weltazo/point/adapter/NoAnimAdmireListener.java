/*
 * Handles a tap on a comment's admire icon for CommentWithoutAnimAdapter, with the count text and
 * icon views passed in. It keeps a comma-separated list of admired ids in an app property, and
 * shows a tip and stops when an id repeats. Otherwise it saves the id, shows the count plus one,
 * starts NoAnimAdmireTask on a new thread and sets the red icon.
 */
package com.weltazo.point.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltazo.point.R;
import com.weltazo.point.bean.Item;
import com.weltazo.point.util.Navigator;

class NoAnimAdmireListener implements View.OnClickListener {
    final CommentWithoutAnimAdapter adapter;
    final Item comment;
    final TextView text;
    final ImageView icon;

    NoAnimAdmireListener(CommentWithoutAnimAdapter adapter, Item comment,
                         TextView text, ImageView icon) {
        this.adapter = adapter;
        this.comment = comment;
        this.text = text;
        this.icon = icon;
    }

    @Override
    public void onClick(View v) {
        String commentIds = adapter.application
                .getProperty("admire_comment_ids");
        if (commentIds != null && !commentIds.equals("")) {
            // Commas on both sides make the match whole-id: stored "3,14," becomes ",3,14,", where
            // ",4," is absent but ",14," is found.
            if (("," + commentIds).contains("," + comment.getId() + ",")) {
                Navigator.showTip(
                        adapter.context,
                        adapter.context.getResources().getString(
                                R.string.already_admired_comment));
                return;
            } else {
                commentIds += comment.getId() + ",";
            }
        } else {
            commentIds = comment.getId() + ",";
        }

        // The id is stored before the request is sent, so a failed request still leaves it marked
        // as admired.
        adapter.application.saveProperty("admire_comment_ids", commentIds);
        try {
            // A non-numeric admire value leaves the count text unchanged, while the icon below
            // still turns red.
            int count = Integer.parseInt(comment.getAdmire()) + 1;
            text.setText(String.valueOf(count));
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        new Thread(new NoAnimAdmireTask(this)).start();

        icon.setImageResource(R.drawable.zan3_red);
    }
}
