/*
 * On a long press of a comment, asks the user to confirm a report. It hands the confirm dialog a
 * ReportCommentTask paired with a CommentReportHandler, which shows whether the report succeeded.
 */
package com.weltazo.point.adapter;

import android.view.View;

import com.weltazo.point.R;
import com.weltazo.point.bean.Item;
import com.weltazo.point.util.Navigator;

class CommentReportClickListener implements View.OnLongClickListener {
    final CommentAdapter adapter;
    final Item comment;

    CommentReportClickListener(CommentAdapter adapter, Item comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public boolean onLongClick(View v) {
        // The handler is created here, on the thread running the long-click callback, so its
        // messages are delivered back to that thread's looper.
        CommentReportHandler handler = new CommentReportHandler(this);
        Navigator.showConfirm(
                adapter.context,
                adapter.context.getResources().getString(
                        R.string.sure_to_report), new ReportCommentTask(this, handler));
        // Returning false marks the long press as not consumed, so other handling of it may still
        // run.
        return false;
    }
}
