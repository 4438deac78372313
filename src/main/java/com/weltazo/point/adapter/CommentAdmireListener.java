/*
 * Handles a tap on a comment's admire control by keeping a comma-separated list of admired comment
 * ids in an app property. A second admire of the same id is refused with a tip. Otherwise it
 * records the id, raises the shown count by one, sends the admire on a background thread through
 * CommentAdmireTask and switches the icon to the red one.
 */
package com.weltazo.point.adapter;

import android.view.View;

import com.weltazo.point.R;
import com.weltazo.point.bean.Item;
import com.weltazo.point.util.Navigator;

class CommentAdmireListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    final Item comment;
    final CommentListAdapter.CommentViewHolder holder;

    CommentAdmireListener(CommentListAdapter adapter, Item comment,
                          CommentListAdapter.CommentViewHolder holder) {
        this.adapter = adapter;
        this.comment = comment;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        String commentIds = adapter.app.getProperty("admire_comment_ids");
        if (commentIds != null && !commentIds.equals("")) {
            // A null id skips both the check and the append, yet the save, count and request below
            // still run.
            if (comment.getId() != null) {
                // Both sides are wrapped in commas so ids match whole: with "12,5," stored,
                // looking up 2 searches ",12,5," for ",2," and finds nothing, while 5 matches.
                if (("," + commentIds).contains("," + comment.getId() + ",")) {
                    Navigator.showTip(
                            adapter.context,
                            adapter.context
                                    .getResources()
                                    .getString(R.string.already_admired_comment));
                    return;
                } else {
                    // Appending the id plus a trailing comma keeps the form that the lookup above
                    // expects.
                    commentIds += comment.getId() + ",";
                }
            }
        } else {
            commentIds = comment.getId() + ",";
        }

        // The id is saved before the request is sent, so it stays marked even if the background
        // call fails.
        adapter.app.saveProperty("admire_comment_ids", commentIds);
        try {
            // The shown count is the comment's admire value plus one; a non-numeric value leaves
            // the text as it was.
            int count = Integer.parseInt(comment.getAdmire()) + 1;
            holder.zanCountText.setText(String.valueOf(count));
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        new Thread(new CommentAdmireTask(this)).start();

        holder.zanIcon.setImageResource(R.drawable.zan3_red);
    }
}
